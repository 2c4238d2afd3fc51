/*
 * A screen listing the abilities of the holy sword in the local player's hand: one button per
 * ability plus a Done button. Setup reads the held sword's kind and loads its choices. The
 * selection is seeded once, from the latest status packet if it reports the same sword kind, and
 * otherwise to 0. Clicking an ability stores its index, sends it with HolySwordNetwork.select and
 * calls m_232761_. The [X] prefix is drawn from localSelection whenever buttons are built.
 * Rendering repeats the setup's layout arithmetic to draw the panel, title and hints behind the
 * buttons.
 */
package com.lanvodex.sacredgears.client;

import com.lanvodex.sacredgears.holysword.HolySwordAbility;
import com.lanvodex.sacredgears.holysword.HolySwordNetwork;
import com.lanvodex.sacredgears.holysword.HolySwordStatusPacket;
import com.lanvodex.sacredgears.item.HolySwordItem;

import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * Lists the held holy sword's abilities; picking one sends the selection to
 * the server. The Done button only closes the screen.
 */
@OnlyIn(Dist.CLIENT)
public final class HolySwordScreen extends Screen {
    private HolySwordItem.Kind kind;
    /**
     * -1 means not yet seeded. Later setups keep the current value instead of re-reading the
     * status packet.
     */
    private int localSelection = -1;
    private List<HolySwordAbility> choices = List.of();
    private static final int WIDTH = 310;

    public HolySwordScreen() {
        super(Component.m_237113_("Holy Sword Abilities"));
    }

    @Override
    protected void m_7856_() {
        // With no player, or with no holy sword from m_21205_(), the screen closes itself at once.
        if (this.f_96541_ == null || this.f_96541_.f_91074_ == null
                || !(this.f_96541_.f_91074_.m_21205_().m_41720_() instanceof HolySwordItem item)) {
            m_7379_();
            return;
        }
        this.kind = item.kind();
        this.choices = HolySwordAbility.forSword(this.kind);
        HolySwordStatusPacket status = ClientHolySwordStatus.latest();
        if (localSelection < 0) {
            localSelection = status != null && status.swordOrdinal() == kind.ordinal()
                    ? status.selectedIndex() : 0;
        }

        int x = (this.f_96543_ - WIDTH) / 2;
        // The panel is 108 plus 26 per choice tall, centred, and at least 16 from the top. For
        // example, 3 choices on a 240-high screen gives 186 tall and y=27. The same formula
        // appears in m_88315_, and the two must stay equal.
        int y = Math.max(16, (this.f_96544_ - (72 + 36 + choices.size() * 26)) / 2);
        for (int i = 0; i < choices.size(); i++) {
            final int index = i;
            String prefix = i == localSelection ? "[X] " : "[ ] ";
            m_142416_(Button.m_253074_(Component.m_237113_(prefix + choices.get(i).displayName()), b -> {
                localSelection = index;
                // The index sent is the position within forSword's list, so server and client must
                // order the abilities the same way.
                HolySwordNetwork.select(index);
                m_232761_();
            }).m_252987_(x + 13, y + 44 + i * 26, WIDTH - 26, 22).m_253136_());
        }
        m_142416_(Button.m_253074_(Component.m_237113_("Done"), b -> m_7379_())
                .m_252987_(x + WIDTH - 90, y + 74 + choices.size() * 26, 78, 20).m_253136_());
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        this.m_280273_(graphics);
        int x = (this.f_96543_ - WIDTH) / 2;
        int y = Math.max(16, (this.f_96544_ - (72 + 36 + choices.size() * 26)) / 2);
        int bottom = y + 72 + 36 + choices.size() * 26;
        // The translucent panel is drawn first, with a 3-pixel gold bar across its top.
        graphics.m_280509_(x, y, x + WIDTH, bottom, 0xE8121823);
        graphics.m_280509_(x, y, x + WIDTH, y + 3, 0xFFDFB85F);
        graphics.m_280056_(this.f_96547_, "HOLY SWORD  /  " + (kind == null ? "" : kind.name().replace('_', ' ')),
                x + 13, y + 12, 0xFFFFE4A8, true);
        // Only DESTRUCTION and RAPIDLY have their own hint text. Every other kind, EX_DURANDAL
        // included, gets the generic line.
        String hint = kind == HolySwordItem.Kind.DESTRUCTION
                ? "Destruction: slash / charge with Holy Energy"
                : kind == HolySwordItem.Kind.RAPIDLY
                ? "Rapidly: sustained speed / sudden movement"
                : "Ability slots - upcoming powers";
        graphics.m_280056_(this.f_96547_, hint, x + 13, y + 29,
                0xFFC3CDD9, false);
        String control = kind == HolySwordItem.Kind.DESTRUCTION
                ? "U: slash or hold/release  |  Right-click: disabled"
                : kind == HolySwordItem.Kind.RAPIDLY
                ? "U: speed surge / forward flash | Sneak: back"
                : "Right-click: legacy powers  |  U: preview";
        graphics.m_280056_(this.f_96547_, control,
                x + 13, bottom - 55, 0xFFB9C3CE, false);
        // The super call comes last, so the buttons are drawn over the panel.
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
    }

    @Override
    public boolean m_7043_() { return false; }
}
