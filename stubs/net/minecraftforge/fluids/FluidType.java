// Stand-in for Forge's FluidType: a fluid's physical settings (kept, not simulated).
package net.minecraftforge.fluids;

import java.util.function.Consumer;
import net.minecraftforge.client.extensions.common.IClientFluidTypeExtensions;

public class FluidType {
    protected final Properties properties;

    public FluidType(Properties properties) { this.properties = properties; }

    /** Hands client-side rendering extensions to the consumer; the base type has none. */
    public void initializeClient(Consumer<IClientFluidTypeExtensions> consumer) {
    }

    /**
     * Forge's Properties offers many more settings and FluidType exposes getters for them; here
     * only these are kept and none can be read back.
     */
    public static final class Properties {
        private String descriptionId = "fluid";
        private int density = 1000, viscosity = 1000, temperature = 300, lightLevel;
        private boolean canSwim = true, canDrown, canExtinguish;

        private Properties() {}

        public static Properties create() { return new Properties(); }

        public Properties descriptionId(String id) { descriptionId = id; return this; }
        public Properties density(int value) { density = value; return this; }
        public Properties viscosity(int value) { viscosity = value; return this; }
        public Properties temperature(int value) { temperature = value; return this; }
        public Properties canSwim(boolean value) { canSwim = value; return this; }
        public Properties canDrown(boolean value) { canDrown = value; return this; }
        public Properties canExtinguish(boolean value) { canExtinguish = value; return this; }
        public Properties lightLevel(int value) { lightLevel = value; return this; }
    }
}
