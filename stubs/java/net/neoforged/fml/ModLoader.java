// Stand-in for the NeoForge API (not the real NeoForge class): loads the mod as the loader does: mods.toml, the @Mod class, @EventBusSubscriber classes, then the mod-bus events in order.
package net.neoforged.fml;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.lang.reflect.Constructor;
import java.net.JarURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.repository.Pack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.AddPackFindersEvent;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import net.neoforged.neoforge.event.entity.RegisterSpawnPlacementsEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

public class ModLoader {
    private static final String MODS_TOML = "META-INF/neoforge.mods.toml";

    /** Reads mods.toml, constructs the mod on a new mod bus and registers its subscribers; the container is active meanwhile. */
    public static ModContainer loadMod(Path gameDir) {
        URL toml = ModLoader.class.getClassLoader().getResource(MODS_TOML);
        if (toml == null) {
            throw new IllegalStateException("No " + MODS_TOML + " on the classpath");
        }
        String modId = readModId(toml);
        // This stub always sets the client side, while the game's loader takes the side from how
        // the game was launched.
        FMLEnvironment.dist = Dist.CLIENT;
        IEventBus modBus = BusBuilder.builder().build();
        ModContainer container = new ModContainer(modId, modBus, gameDir.resolve("config"));
        ModLoadingContext.get().setActiveContainer(container);
        try {
            List<Class<?>> classes = scanClasses(toml);
            Class<?> modClass = classes.stream()
                    .filter(c -> c.isAnnotationPresent(Mod.class) && c.getAnnotation(Mod.class).value().equals(modId))
                    .findFirst().orElseThrow(() -> new IllegalStateException("No @Mod class for " + modId));
            construct(modClass, modBus, container);
            for (Class<?> c : classes) {
                EventBusSubscriber subscriber = c.getAnnotation(EventBusSubscriber.class);
                if (subscriber != null && (subscriber.modid().isEmpty() || subscriber.modid().equals(modId))
                        && Arrays.asList(subscriber.value()).contains(FMLEnvironment.dist)) {
                    (subscriber.bus() == EventBusSubscriber.Bus.MOD ? modBus : NeoForge.EVENT_BUS).register(c);
                }
            }
        } finally {
            ModLoadingContext.get().setActiveContainer(null);
        }
        return container;
    }

    /** The mod-bus events, in the game's order, with the container active; returns the client packs offered. */
    public static List<Pack> dispatchModEvents(ModContainer container) {
        List<Pack> packs = new ArrayList<>();
        ModLoadingContext.get().setActiveContainer(container);
        try {
            // Only these three registries get a RegisterEvent in this stub, while the game posts
            // one for every registry.
            for (Registry<?> registry : List.of(BuiltInRegistries.SOUND_EVENT, BuiltInRegistries.ENTITY_TYPE,
                    BuiltInRegistries.CHUNK_GENERATOR)) {
                post(container, new RegisterEvent(registry.key(), registry));
            }
            post(container, new EntityAttributeCreationEvent());
            post(container, new RegisterSpawnPlacementsEvent());
            post(container, new RegisterPayloadHandlersEvent());
            post(container, new FMLClientSetupEvent());
            post(container, new AddPackFindersEvent(PackType.CLIENT_RESOURCES, source -> source.loadPacks(packs::add)));
        } finally {
            ModLoadingContext.get().setActiveContainer(null);
        }
        return packs;
    }

    private static void post(ModContainer container, Event event) {
        container.getEventBus().post(event);
    }

    private static void construct(Class<?> modClass, IEventBus modBus, ModContainer container) {
        try {
            // This stub uses a constructor taking just the mod bus, or the mod bus then the
            // container, or else one with no parameters; the game's loader matches such parameters
            // by type in any order.
            for (Constructor<?> constructor : modClass.getConstructors()) {
                Class<?>[] types = constructor.getParameterTypes();
                if (types.length == 1 && types[0] == IEventBus.class) {
                    constructor.newInstance(modBus);
                    return;
                }
                if (types.length == 2 && types[0] == IEventBus.class && types[1] == ModContainer.class) {
                    constructor.newInstance(modBus, container);
                    return;
                }
            }
            modClass.getConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot construct " + modClass.getName(), e);
        }
    }

    private static String readModId(URL toml) {
        try (InputStream in = toml.openStream()) {
            // This stub takes the first modId line that the pattern finds, while the game parses
            // the whole TOML file.
            Matcher m = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"").matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            if (!m.find()) {
                throw new IllegalStateException("No modId in " + toml);
            }
            return m.group(1);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Every class in the jar or folder that holds mods.toml, loaded without running its static code. */
    private static List<Class<?>> scanClasses(URL toml) {
        List<String> names = new ArrayList<>();
        try {
            if (toml.getProtocol().equals("jar")) {
                ((JarURLConnection) toml.openConnection()).getJarFile().stream().map(e -> e.getName())
                        .filter(n -> n.endsWith(".class")).forEach(names::add);
            } else {
                Path root = Path.of(toml.toURI()).getParent().getParent();
                try (Stream<Path> files = Files.walk(root)) {
                    files.map(p -> root.relativize(p).toString().replace('\\', '/'))
                            .filter(n -> n.endsWith(".class")).forEach(names::add);
                }
            }
            List<Class<?>> classes = new ArrayList<>();
            for (String name : names) {
                if (!name.endsWith("module-info.class")) {
                    classes.add(Class.forName(name.substring(0, name.length() - 6).replace('/', '.'), false,
                            ModLoader.class.getClassLoader()));
                }
            }
            return classes;
        } catch (Exception e) {
            throw new IllegalStateException("Cannot scan the mod's classes", e);
        }
    }
}
