// Stand-in for the game's API (not the real Minecraft class): plays sounds by printing them; an id that no assets/<ns>/sounds.json names is reported as unknown.
package net.minecraft.client.sounds;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.resources.ResourceLocation;

public class SoundManager {
    private final Map<String, Set<String>> soundsByNamespace = new HashMap<>();
    private final List<SoundInstance> active = new ArrayList<>();
    private final List<ResourceLocation> played = new ArrayList<>();

    /** Sounds stay active until stopped: no audio is played, so none runs out. */
    public void play(SoundInstance sound) {
        ResourceLocation id = sound.getLocation();
        if (!knownSounds(id.getNamespace()).contains(id.getPath())) {
            System.out.println("[sound] Unable to play unknown soundEvent: " + id);
            return;
        }
        System.out.printf("[sound] %s (%s, volume %.2f, pitch %.2f)%n", id, sound.getSource().name().toLowerCase(),
                sound.getVolume(), sound.getPitch());
        played.add(id);
        active.add(sound);
    }

    public void stop(SoundInstance sound) {
        if (active.remove(sound)) {
            System.out.println("[sound] stopped " + sound.getLocation());
        }
    }

    public boolean isActive(SoundInstance sound) {
        return active.contains(sound);
    }

    /** Every sound id played so far, in order. */
    public List<ResourceLocation> getPlayed() {
        return played;
    }

    private Set<String> knownSounds(String namespace) {
        return soundsByNamespace.computeIfAbsent(namespace, ns -> {
            InputStream in = SoundManager.class.getClassLoader().getResourceAsStream("assets/" + ns + "/sounds.json");
            if (in == null) {
                return Set.of();
            }
            try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                JsonObject sounds = JsonParser.parseReader(reader).getAsJsonObject();
                return sounds.keySet();
            } catch (java.io.IOException e) {
                throw new IllegalStateException("Cannot read sounds.json of " + ns, e);
            }
        });
    }
}
