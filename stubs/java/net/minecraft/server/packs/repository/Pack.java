// Stand-in for the game's API (not the real Minecraft class): an offered pack; made only when its pack.mcmeta can be read.
package net.minecraft.server.packs.repository;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import net.minecraft.network.chat.Component;
import net.minecraft.server.packs.PackLocationInfo;
import net.minecraft.server.packs.PackSelectionConfig;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.PathPackResources;

/**
 * Unlike Minecraft, which decodes the description as a full text component and rates pack_format
 * against the game's own format, this stub takes the description only as a plain string and keeps
 * any pack_format as it is.
 */
public class Pack {
    public enum Position {
        TOP,
        BOTTOM
    }

    public interface ResourcesSupplier {
        PathPackResources openPrimary(PackLocationInfo location);

        PathPackResources openFull(PackLocationInfo location, Metadata metadata);
    }

    public record Metadata(Component description, int packFormat) {
    }

    private final PackLocationInfo location;
    private final Metadata metadata;
    private final PackSelectionConfig selectionConfig;

    private Pack(PackLocationInfo location, Metadata metadata, PackSelectionConfig selectionConfig) {
        this.location = location;
        this.metadata = metadata;
        this.selectionConfig = selectionConfig;
    }

    /** Reads pack.mcmeta's "pack" section; null when it is missing or unreadable. */
    public static Pack readMetaAndCreate(PackLocationInfo location, ResourcesSupplier resources, PackType type,
                                         PackSelectionConfig selectionConfig) {
        try (InputStream in = resources.openPrimary(location).getRootResource("pack.mcmeta")) {
            if (in == null) {
                return null;
            }
            JsonObject pack = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8))
                    .getAsJsonObject().getAsJsonObject("pack");
            return new Pack(location, new Metadata(Component.literal(pack.get("description").getAsString()),
                    pack.get("pack_format").getAsInt()), selectionConfig);
        } catch (Exception e) {
            return null;
        }
    }

    public String getId() {
        return location.id();
    }

    public Component getTitle() {
        return location.title();
    }

    public Position getDefaultPosition() {
        return selectionConfig.defaultPosition();
    }
}
