// Stand-in for Forge's ModelData: extra data passed to model quad queries; carries nothing here.
package net.minecraftforge.client.model.data;

public final class ModelData {
    private ModelData() {}
}
