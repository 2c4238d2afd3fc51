// The game's part, for a console: loads the mod through the stand-in loader the way Forge would, makes a world with
// one player on a stone floor, prints every message the mod sends, and runs typed lines (see README).
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.function.Predicate;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.npc.AbstractVillager;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.AnimalTameEvent;
import net.minecraftforge.event.entity.player.TradeWithVillagerEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Keeps one server world, its single player and the matching client objects side by side. Each
 * command changes the server side and then calls syncClient so the client copy follows. All output
 * goes through print into printed, which run empties first, so each call returns only what that
 * one line produced.
 */
public final class ConsoleHost {
    public final ModLoader.LoadedMod mod;
    public final MinecraftServer server = new MinecraftServer();
    public final ServerLevel level = server.m_129783_();
    public ServerPlayer player; // a new one after respawn
    public final ClientLevel clientLevel;
    public final LocalPlayer clientPlayer;
    public final Minecraft minecraft = Minecraft.getInstance();
    /**
     * Output of the current run call. The mod's player messages land here too, through the sink
     * the constructor sets.
     */
    private final List<String> printed = new ArrayList<>();

    public ConsoleHost() {
        this("Player");
    }

    /** Tests give each host its own player name, so the mod's per-player state starts fresh. */
    public ConsoleHost(String playerName) {
        // Loading comes first so that the mod's registrations, handlers and channels exist before
        // the world and player are built.
        mod = ModLoader.load();
        // Routes every message the mod sends a player into print, so run can return those messages
        // together with the command's own output.
        ServerPlayer.messageSink = this::print;
        // Covers x and z from -40 to 40, which is 81 by 81 = 6561 positions at height 63, one
        // below where the player is placed.
        for (int x = -40; x <= 40; x++)
            for (int z = -40; z <= 40; z++) level.m_7731_(new BlockPos(x, 63, z), Blocks.f_50069_.m_49966_(), 3);
        level.m_8733_(new BlockPos(0, 64, 0), 0);
        player = new ServerPlayer(level, playerName);
        player.m_7678_(0.5, 64, 0.5, 0, 0);
        clientLevel = new ClientLevel(level);
        clientPlayer = new LocalPlayer(clientLevel, playerName);
        // The client player takes the server player's number, the one printed after "#", so code
        // that pairs the two by that number finds them.
        clientPlayer.m_20234_(player.m_19879_());
        minecraft.f_91073_ = clientLevel;
        minecraft.setPlayer(clientPlayer);
        clientLevel.m_7967_(clientPlayer); // the client level ticks its own player
        // Starts with no screen open, so key presses go to mappings rather than to a screen (see
        // key).
        minecraft.m_91152_(null);
        // The channel needs the current server player; respawn repeats this for the new player.
        SimpleChannel.setLocalPlayer(player);
        server.m_6846_().placeNewPlayer(player);
        // Copies the server player's starting state to the client before any command runs.
        syncClient();
    }

    public static void main(String[] args) throws Exception {
        ConsoleHost host = new ConsoleHost();
        // Replaces the sink after construction, so in the console the mod's messages print at once
        // instead of collecting in printed.
        ServerPlayer.messageSink = System.out::println;
        System.out.println(host.loaded());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            for (String out : host.run(line)) System.out.println(out);
            // "quit" still passes through run first, which logs the player out, before the loop
            // ends; end of input also ends the loop.
            if (line.trim().equals("quit")) break;
        }
    }

    /** What loading registered: items, blocks, entity types, channels, key mappings and commands. */
    public String loaded() {
        // Item, block and entity ids are filtered to the mod's namespace. Channels are listed
        // whole, key mappings are those whose name contains the mod id, and commands are the
        // dispatcher's top-level nodes.
        return "Loaded " + mod.modId()
                + "\nitems: " + ids(ForgeRegistries.ITEMS.getKeys())
                + "\nblocks: " + ids(ForgeRegistries.BLOCKS.getKeys())
                + "\nentity types: " + ids(ForgeRegistries.ENTITY_TYPES.getKeys())
                + "\nchannels: " + NetworkRegistry.channels().keySet()
                + "\nkey mappings: " + modKeys().stream().map(KeyMapping::m_90860_).toList()
                + "\ncommands: " + mod.dispatcher().getRoot().getChildren().stream().map(n -> "/" + n.getName()).toList();
    }

    private List<String> ids(Iterable<ResourceLocation> keys) {
        List<String> ids = new ArrayList<>();
        // Keeps only keys in the mod's namespace and lists them by path, without the namespace.
        for (ResourceLocation key : keys) if (key.m_135827_().equals(mod.modId())) ids.add(key.m_135815_());
        return ids;
    }

    private List<KeyMapping> modKeys() {
        List<KeyMapping> keys = new ArrayList<>();
        // Matches by substring, so a mapping counts if its name contains the mod id anywhere.
        for (KeyMapping key : minecraft.f_91066_.f_92059_) if (key.m_90860_().contains(mod.modId())) keys.add(key);
        return keys;
    }

    /** Runs one typed line and returns what it printed, the messages the mod sent included. */
    public List<String> run(String line) {
        // Clears the previous line's output; the copy returned at the end does not change on later
        // runs.
        printed.clear();
        // Splits on runs of whitespace. A blank line yields one empty token, which the "" case
        // ignores.
        String[] a = line.trim().split("\\s+");
        try {
            // Any first token that starts with "/" is a command: "/gear status" runs "gear status"
            // through the dispatcher.
            switch (a[0].startsWith("/") ? "/" : a[0]) {
                case "/" -> command(line.trim().substring(1));
                case "give" -> give(a);
                // The distance defaults to 3 blocks ahead; "summon pig 5" places the pig 5 blocks
                // in front.
                case "summon" -> summon(a[1], a.length > 2 ? Double.parseDouble(a[2]) : 3);
                case "effect" -> effect(a[1], Integer.parseInt(a[2]));
                case "gamemode" -> gamemode(a[1].equals("creative"));
                case "xp" -> { player.m_6749_(Integer.parseInt(a[1])); print("experience level " + player.f_36078_); }
                case "sleep" -> { if (player.m_5803_()) player.m_5796_(); else player.m_5802_(player.m_20183_()); print("sleeping " + player.m_5803_()); }
                case "op" -> CommandSourceStack.setOpLevel(player, 4); // as the owner of a world with cheats on
                case "key" -> key(a);
                case "tick" -> tick(a.length > 1 ? Integer.parseInt(a[1]) : 1);
                case "use" -> use(a);
                case "break" -> breakBlock();
                case "interact" -> print("interact: " + nearest(Entity.class).m_6096_(player, InteractionHand.MAIN_HAND));
                case "attack" -> attack((LivingEntity) nearest(LivingEntity.class));
                case "trade" -> trade((AbstractVillager) nearest(AbstractVillager.class));
                case "breed" -> breed((Animal) nearest(Animal.class));
                case "tame" -> tame((Animal) nearest(Animal.class));
                case "respawn" -> respawn();
                case "quit" -> { server.m_6846_().m_11286_(player); print("logged out"); }
                case "screen" -> screen();
                case "click" -> click(line.trim().substring(5).trim());
                case "hud" -> hud();
                case "status" -> status();
                case "" -> { }
                default -> print("unknown: " + a[0]);
            }
        } catch (RuntimeException e) {
            print("error: " + e);
        }
        return new ArrayList<>(printed);
    }

    private void print(String text) {
        printed.add(text);
    }

    private void command(String command) {
        // Only entries added after this point belong to this command.
        int before = CommandSourceStack.output().size();
        try {
            mod.dispatcher().execute(command, CommandSourceStack.forPlayer(player));
        } catch (CommandSyntaxException e) {
            print("[command error] " + e.getMessage());
        }
        List<String> output = CommandSourceStack.output();
        // Math.min keeps the start index inside the list if the list came back shorter than
        // before; without it, subList would throw.
        for (String out : output.subList(Math.min(before, output.size()), output.size())) print(out);
    }

    private void give(String[] a) {
        Items.f_41852_.getClass(); // the vanilla items join the registry when Items loads
        // A bare name is tried in the mod's namespace first and then in minecraft, so "give stick"
        // finds minecraft:stick unless the mod registers its own stick.
        ResourceLocation id = a[1].contains(":") ? new ResourceLocation(a[1]) : new ResourceLocation(mod.modId(), a[1]);
        if (!ForgeRegistries.ITEMS.containsKey(id)) id = new ResourceLocation("minecraft", a[1]);
        Item item = ForgeRegistries.ITEMS.getValue(id);
        if (item == null) throw new IllegalArgumentException("no item " + a[1]);
        // The count is the third token, and only when that token is all digits.
        int count = a.length > 2 && a[2].matches("\\d+") ? Integer.parseInt(a[2]) : 1;
        // The last token names the slot. "give sword 2 mainhand" equips two swords in MAINHAND.
        // "give sword 2" and "give sword" go to the inventory, because their last token is digits
        // or is the item name itself.
        String slot = a[a.length - 1].toUpperCase(Locale.ROOT);
        ItemStack stack = new ItemStack(item, count);
        // An unknown slot name makes EquipmentSlot.valueOf throw, which run reports as an error.
        if (a.length > 2 && !a[a.length - 1].matches("\\d+")) player.m_8061_(EquipmentSlot.valueOf(slot), stack);
        else player.m_150109_().m_36054_(stack);
        print("gave " + count + " " + id);
        syncClient();
    }

    private void summon(String name, double blocksAhead) {
        // A name without a namespace counts as vanilla here, unlike in give.
        ResourceLocation id = name.contains(":") ? new ResourceLocation(name) : new ResourceLocation("minecraft", name);
        EntityType<?> type = ForgeRegistries.ENTITY_TYPES.getValue(id);
        if (type == null) throw new IllegalArgumentException("no entity type " + name);
        Entity entity = type.m_20615_(level);
        Vec3 at = ahead(blocksAhead);
        // The entity is placed at the player's height and turned 180 degrees from the player's
        // yaw, so it faces back toward the player.
        entity.m_7678_(at.f_82479_, player.m_20186_(), at.f_82481_, player.m_146908_() + 180, 0);
        if (entity instanceof Mob mob) // as the game's summon: the mob makes itself ready (its loadout, say)
            mob.m_6518_(level, new DifficultyInstance(level.m_46791_(), level.m_46467_(), 0, 0), MobSpawnType.COMMAND, null, null);
        // The entity joins the level only after it is prepared.
        level.m_7967_(entity);
        print("summoned " + id + " #" + entity.m_19879_());
    }

    private void effect(String name, int seconds) {
        // Scans the public fields of MobEffects by reflection, skipping instance fields and values
        // that are not effects. The first effect whose text form ends with "." plus the name wins.
        for (Field field : MobEffects.class.getFields()) {
            try {
                if (!Modifier.isStatic(field.getModifiers()) || !(field.get(null) instanceof MobEffect effect)) continue;
                if (!effect.toString().endsWith("." + name)) continue;
                // Seconds become ticks at 20 per second: "effect speed 30" gives 600 ticks at
                // amplifier 0.
                player.m_7292_(new MobEffectInstance(effect, seconds * 20, 0));
                print("effect " + name + " for " + seconds + "s");
                return;
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new IllegalArgumentException("no effect " + name);
    }

    private void gamemode(boolean creative) {
        player.m_150110_().f_35937_ = creative;
        player.m_150110_().f_35936_ = creative;
        player.m_150110_().f_35934_ = creative;
        player.m_150110_().f_35935_ &= creative; // survival ends flying
        // Only these two flags are set on the client here; the flying flag reaches it later
        // through syncClient.
        clientPlayer.m_150110_().f_35937_ = creative;
        clientPlayer.m_150110_().f_35936_ = creative;
        print("gamemode " + (creative ? "creative" : "survival"));
    }

    /** key NAME [shift] [hold TICKS]: holds the mapping down for the ticks (1 by default), then lets it go. */
    private void key(String[] a) {
        String name = a[1];
        // The mod's mappings are searched first, by suffix, so "key menu" prefers the mod's
        // mapping to a vanilla one with the same ending. Only after that are all mappings
        // searched, by exact name or suffix.
        KeyMapping key = modKeys().stream().filter(k -> k.m_90860_().endsWith("." + name)).findFirst()
                .orElseGet(() -> java.util.Arrays.stream(minecraft.f_91066_.f_92059_)
                        .filter(k -> k.m_90860_().equals(name) || k.m_90860_().endsWith("." + name)).findFirst()
                        .orElseThrow(() -> new IllegalArgumentException("no key mapping " + name)));
        boolean shift = List.of(a).contains("shift");
        // "key menu shift hold 5" holds the key for 5 ticks; a count must follow "hold".
        int hold = List.of(a).contains("hold") ? Integer.parseInt(a[List.of(a).indexOf("hold") + 1]) : 1;
        if (minecraft.f_91080_ != null) { // as in the game: with a screen open the key goes to the screen, no mapping is clicked
            print("key to screen: " + minecraft.f_91080_.m_7933_(key.getKey().m_84873_(), 0, shift ? 1 : 0));
            // Ticks hold + 1 times, the same total as the mapping path below, so both paths
            // advance the world equally.
            tick(hold + 1);
            return;
        }
        // Shift is set on both players and on the shift mapping before the press, so code that
        // reads any of them sees it during the click.
        player.m_20260_(shift);
        clientPlayer.m_20260_(shift);
        minecraft.f_91066_.f_92090_.m_7249_(shift);
        // Press, click once, hold for the ticks, release, then run one more tick so the release is
        // seen; shift is cleared last.
        key.m_7249_(true);
        key.click();
        tick(hold);
        key.m_7249_(false);
        tick(1);
        player.m_20260_(false);
        clientPlayer.m_20260_(false);
        minecraft.f_91066_.f_92090_.m_7249_(false);
    }

    /** One game tick: the server and its level, then the client, its screen, and one GUI frame. */
    public void tick(int ticks) {
        // Each tick runs in this order: the server first, then its state is copied to the client,
        // then the client ticks, then a frame is drawn. The frame's text is dropped here; only hud
        // and screen print it.
        for (int i = 0; i < ticks; i++) {
            server.m_5705_(() -> true);
            syncClient();
            minecraft.m_91398_();
            clientLevel.tick(() -> true);
            frame();
        }
    }

    /** The client sees what the server holds for its player: position, ground contact, flight, hands, armour and inventory;
     *  the client's rotation is its own and the server takes it, as the game's movement packets carry it. */
    private void syncClient() {
        // Rotation flows from client to server first, then position from server to client. The
        // client keeps its own yaw and pitch in the position call.
        player.m_146922_(clientPlayer.m_146908_());
        player.m_146926_(clientPlayer.m_146909_());
        clientPlayer.m_7678_(player.m_20185_(), player.m_20186_(), player.m_20189_(), clientPlayer.m_146908_(), clientPlayer.m_146909_());
        clientPlayer.m_150109_().m_36006_(player.m_150109_());
        clientPlayer.m_6853_(player.m_20096_());
        clientPlayer.m_150110_().f_35935_ = player.m_150110_().f_35935_; // abilities, as the server sends them
        clientPlayer.m_150110_().f_35936_ = player.m_150110_().f_35936_;
    }

    private List<String> frame() {
        // Text is collected between startFrame and frameText, so each call returns only what this
        // one render drew.
        GuiGraphics.startFrame();
        minecraft.f_91063_.m_109093_(0, 0, true);
        return GuiGraphics.frameText();
    }

    private void use(String[] a) {
        ItemStack held = player.m_21205_();
        // Block items, buckets and spawn eggs are used on the floor block two blocks ahead at
        // height 63; everything else is used in the air.
        if (held.m_41720_() instanceof net.minecraft.world.item.BlockItem
                || held.m_41720_() instanceof net.minecraft.world.item.BucketItem
                || held.m_41720_() instanceof net.minecraftforge.common.ForgeSpawnEggItem) {
            BlockPos pos = BlockPos.m_274561_(ahead(2).f_82479_, 63, ahead(2).f_82481_);
            print("use on " + pos + ": " + held.m_41720_().m_6225_(new UseOnContext(player, InteractionHand.MAIN_HAND,
                    new BlockHitResult(Vec3.m_82512_(pos), Direction.UP, pos, false))));
        } else {
            var result = held.m_41720_().m_7203_(level, player, InteractionHand.MAIN_HAND);
            // The stack that the use hands back replaces the main hand, so a stack that was used
            // up or changed shows at once.
            player.m_21008_(InteractionHand.MAIN_HAND, result.m_19095_());
            print("use: " + result.m_19089_());
            // "use hold 20" ticks 20 times and then releases, but only if the first use left the
            // player still using.
            if (a.length > 2 && a[1].equals("hold") && player.m_6117_()) { // use hold TICKS: keep using (a bow draws), then let go
                tick(Integer.parseInt(a[2]));
                player.m_21253_();
            }
        }
        syncClient();
    }

    private void breakBlock() {
        // Aims two blocks ahead at height 64, one above the floor.
        BlockPos pos = BlockPos.m_274561_(ahead(2).f_82479_, 64, ahead(2).f_82481_);
        if (level.m_8055_(pos).m_60795_()) pos = pos.m_7495_();
        // The event is posted before anything changes, so a cancelled event leaves the block in
        // place and prints only "break cancelled".
        BlockEvent.BreakEvent event = new BlockEvent.BreakEvent(level, pos, level.m_8055_(pos), player);
        if (MinecraftForge.EVENT_BUS.post(event)) {
            print("break cancelled");
            return;
        }
        // The state is captured before removal, because it is gone afterwards and is still needed
        // for the print and for the drops.
        var state = level.m_8055_(pos);
        // Items already lying in the block's box are remembered so that printDrops reports only
        // new ones.
        var before = items(new AABB(pos));
        boolean broke = level.m_46953_(pos, false, player);
        print("broke " + state.m_60734_() + " at " + pos + ": " + broke);
        // As the game does for a survival player with the right tool: the block's own drops (playerDestroy).
        if (broke && !player.m_7500_() && player.m_36298_(state))
            state.m_60734_().m_6240_(level, player, pos, state, null, player.m_21205_().m_41777_());
        printDrops(new AABB(pos), before);
    }

    private List<ItemEntity> items(AABB box) {
        return level.m_6443_(ItemEntity.class, box, e -> true);
    }

    private void printDrops(AABB box, List<ItemEntity> before) {
        // Checks each item against the earlier list, so an item that was present before is never
        // reported.
        for (var drop : items(box)) if (!before.contains(drop)) print("dropped " + drop.m_32055_());
    }

    private Vec3 ahead(double distance) {
        // Yaw is in degrees. Yaw 0 gives an offset of (0, +d) on x and z, and yaw 90 gives (-d,
        // 0); the height stays the player's.
        double yaw = Math.toRadians(player.m_146908_());
        return player.m_20182_().m_82520_(-Math.sin(yaw) * distance, 0, Math.cos(yaw) * distance);
    }

    private Entity nearest(Class<? extends Entity> kind) {
        return nearest(player, kind::isInstance);
    }

    /** The live entity nearest to `from` that `which` takes, within 16 blocks. */
    private Entity nearest(Entity from, Predicate<Entity> which) {
        // Searches a box grown by 16 around `from`, keeps the live matches and picks the one at
        // the least squared distance. An empty result throws "nothing near", which run prints as
        // an error.
        return level.m_6249_(from, from.m_20191_().m_82400_(16), e -> which.test(e) && e.m_6084_()).stream()
                .min(Comparator.comparingDouble(from::m_20280_))
                .orElseThrow(() -> new IllegalStateException("nothing near"));
    }

    private void attack(LivingEntity target) {
        // The box is grown by 2 so that drops landing a little away from the target are still
        // seen.
        var box = target.m_20191_().m_82400_(2);
        var before = items(box);
        player.m_5706_(target);
        // Health is read after the hit, so it shows what remains.
        print("attacked " + target.m_6095_().m_20675_() + " #" + target.m_19879_() + ": health " + target.m_21223_());
        printDrops(box, before);
    }

    /** As the game does when a trade is made, a baby is born, an animal is tamed. */
    private void trade(AbstractVillager villager) {
        // Only the event is posted; the villager itself is not changed.
        MinecraftForge.EVENT_BUS.post(new TradeWithVillagerEvent(player, villager));
        print("traded with " + villager.m_6095_().m_20675_() + " #" + villager.m_19879_());
    }

    private void breed(Animal animal) {
        // The partner is searched around the animal, not the player, as the nearest live entity of
        // the same type.
        Animal partner = (Animal) nearest(animal, e -> e.m_6095_() == animal.m_6095_());
        animal.m_27595_(player); // both fed by the player
        partner.m_27595_(player);
        // Records the entities in the animal's box before breeding; any entity that appears
        // afterwards is reported as born.
        List<Entity> before = level.m_6249_(animal, animal.m_20191_(), e -> true);
        animal.m_27563_(level, partner);
        print("bred " + animal.m_6095_().m_20675_() + " #" + animal.m_19879_() + " and #" + partner.m_19879_());
        for (Entity child : level.m_6249_(animal, animal.m_20191_(), e -> !before.contains(e))) print("born #" + child.m_19879_());
    }

    private void tame(Animal animal) {
        // post returns true when a handler cancelled the event; the animal itself is not changed
        // either way.
        boolean cancelled = MinecraftForge.EVENT_BUS.post(new AnimalTameEvent(animal, player));
        print((cancelled ? "not tamed " : "tamed ") + animal.m_6095_().m_20675_() + " #" + animal.m_19879_());
    }

    /** As the game does after a death: the player list makes the new player (Clone is posted) and the host goes on with it. */
    private void respawn() {
        // Only a dead player can respawn; a live player produces an error.
        if (player.m_6084_()) throw new IllegalStateException("not dead");
        // The new player replaces the field, so every later command acts on it.
        player = server.m_6846_().m_11236_(player, false);
        SimpleChannel.setLocalPlayer(player);
        syncClient();
        print("respawned: health " + player.m_21223_());
    }

    private void screen() {
        Screen screen = minecraft.f_91080_;
        if (screen == null) {
            print("no screen");
            return;
        }
        print("screen: " + screen.m_96636_().getString() + " (" + screen.getClass().getSimpleName() + ")");
        for (var child : screen.m_6702_())
            if (child instanceof Button button) print("button " + button + (!button.f_93624_ ? " (hidden)" : !button.f_93623_ ? " (inactive)" : ""));
        // Renders one frame, so the screen's drawn text follows its buttons.
        for (String text : frame()) print("  " + text);
    }

    private void click(String label) {
        Screen screen = minecraft.f_91080_;
        if (screen == null) throw new IllegalStateException("no screen");
        int n = 0; // "#N" is the Nth button `screen` lists, for buttons with no label
        for (var child : screen.m_6702_()) {
            // The counter advances for every Button before the label is compared, so "#2" is the
            // second button in listing order, hidden ones included. A label matches only visible
            // buttons, ignoring case and surrounding spaces.
            if (child instanceof Button button && (label.equals("#" + ++n)
                    || button.f_93624_ && button.m_6035_().getString().trim().equalsIgnoreCase(label))) {
                if (!button.f_93624_ || !button.f_93623_) { // as with the mouse: a hidden or inactive button takes no click
                    print("not clicked " + button + (button.f_93624_ ? " (inactive)" : " (hidden)"));
                    return;
                }
                button.m_5691_();
                print("clicked " + button);
                // One tick lets the press take effect before returning.
                tick(1);
                return;
            }
        }
        throw new IllegalArgumentException("no button " + label);
    }

    private void hud() {
        for (String text : frame()) print(text);
    }

    private void status() {
        print("health " + player.m_21223_() + "/" + player.m_21233_());
        // Flying is reported ahead of ground contact.
        print(String.format(Locale.ROOT, "at %.2f %.2f %.2f, %s", player.m_20185_(), player.m_20186_(), player.m_20189_(),
                player.m_150110_().f_35935_ ? "flying" : player.m_20096_() ? "on the ground" : "in the air"));
        print("experience level " + player.f_36078_ + ", facing yaw " + player.m_146908_() + " pitch " + player.m_146909_());
        print("main hand " + player.m_21205_() + ", off hand " + player.m_21206_());
        for (EquipmentSlot slot : new EquipmentSlot[] {EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET})
            print(slot.name().toLowerCase(Locale.ROOT) + " " + player.m_6844_(slot));
        for (MobEffectInstance effect : player.m_21220_()) print("effect " + effect);
        print("persistent data " + player.getPersistentData());
        print("advancements " + player.m_8960_().done());
    }
}
