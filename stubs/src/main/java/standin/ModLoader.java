// Stand-in for Forge's mod loader.
package standin;

import java.io.*;
import java.util.*;
import java.util.regex.*;

import com.google.gson.*;

import io.github.classgraph.*;

import net.minecraft.network.chat.*;
import net.minecraft.world.item.*;
import net.minecraftforge.api.distmarker.*;
import net.minecraftforge.client.event.*;
import net.minecraftforge.common.*;
import net.minecraftforge.event.entity.*;
import net.minecraftforge.eventbus.api.*;
import net.minecraftforge.fml.common.*;
import net.minecraftforge.fml.javafmlmod.*;
import net.minecraftforge.registries.*;

public final class ModLoader {
    private static final Pattern MOD_ID = Pattern.compile("^\\s*modId\\s*=\\s*\"([^\"]+)\"", Pattern.MULTILINE);
    private static ModLoader loaded;
    public final EntityRenderersEvent.RegisterRenderers renderers = new EntityRenderersEvent.RegisterRenderers();

    // The game loads its mods once a run: a second call returns the first load.
    public static synchronized ModLoader load(Dist dist) throws IOException, ReflectiveOperationException {
        if (loaded == null) loaded = new ModLoader(dist);
        return loaded;
    }

    private ModLoader(Dist dist) throws IOException, ReflectiveOperationException {
        Items.BY_NAME.size(); // bootstrap: the game's blocks and items exist before any mod
        try (ScanResult scan = new ClassGraph().enableAnnotationInfo().scan()) {
            loadLanguage(scan, "minecraft");
            for (Resource modsToml : scan.getResourcesWithPath("META-INF/mods.toml")) {
                // This regex reads only lines that begin with modId = "...", while Forge parses
                // mods.toml as TOML.
                Matcher modId = MOD_ID.matcher(modsToml.getContentAsString());
                while (modId.find()) load(scan, modId.group(1), dist);
            }
        }
    }

    private void load(ScanResult scan, String modId, Dist dist) throws IOException, ReflectiveOperationException {
        IEventBus modBus = new IEventBus();
        new FMLJavaModLoadingContext(modBus);
        for (ClassInfo info : scan.getClassesWithAnnotation(Mod.class)) {
            Class<?> modClass = info.loadClass();
            if (modClass.getAnnotation(Mod.class).value().equals(modId)) modClass.getConstructor().newInstance();
        }
        for (ClassInfo info : scan.getClassesWithAnnotation(Mod.EventBusSubscriber.class)) {
            // Read from the scan, so that a class for the other side is never loaded.
            var subscriber = (Mod.EventBusSubscriber) info.getAnnotationInfo(Mod.EventBusSubscriber.class).loadClassAndInstantiate();
            if (!subscriber.modid().equals(modId) || !Arrays.asList(subscriber.value()).contains(dist)) continue;
            (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(info.loadClass());
        }
        // Only these events are posted here, once each; Forge also fires setup events such as
        // FMLCommonSetupEvent, and posts RegisterEvent once per registry.
        modBus.post(new RegisterEvent());
        modBus.post(new EntityAttributeCreationEvent());
        if (dist == Dist.CLIENT) modBus.post(renderers);
        loadLanguage(scan, modId);
    }

    private static void loadLanguage(ScanResult scan, String namespace) throws IOException {
        // Only en_us texts are loaded, whatever language is chosen, unlike Minecraft.
        for (Resource lang : scan.getResourcesWithPath("assets/" + namespace + "/lang/en_us.json")) {
            Map<?, ?> texts = new Gson().fromJson(lang.getContentAsString(), Map.class);
            texts.forEach((key, text) -> Component.LANGUAGE.put((String) key, (String) text));
        }
    }
}
