// Stand-in launcher: loads the mod as FML would, makes a flat world with one player and reads console commands.
package standin;

import java.io.*;
import java.lang.invoke.MethodHandles;
import java.lang.reflect.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.contents.TranslatableContents;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.GameType;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import net.neoforged.neoforge.event.server.ServerStartingEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

public class Launcher {
    static { // the event bus logs through log4j-api: use its plain logger, without the missing-backend warning
        System.getProperties().putIfAbsent("log4j2.loggerContextFactory", "org.apache.logging.log4j.simple.SimpleLoggerContextFactory");
    }
    private static final IEventBus MOD_BUS = BusBuilder.builder().markerType(IModBusEvent.class).build();
    private static final Map<String, ModContainer> MODS = new LinkedHashMap<>();
    private static boolean loaded;

    private final ServerLevel level = new ServerLevel();
    private final ClientLevel clientLevel = new ClientLevel(level);
    private final ServerPlayer player = new ServerPlayer(level, "Dev");

    // A fresh flat world with the survival player "Dev" at 0.5 64 0.5; the client shows it.
    private Launcher() {
        player.setGameMode(GameType.SURVIVAL);
        player.moveTo(0.5, 64.0, 0.5, 0.0F, 0.0F);
        level.addFreshEntity(player);
        Minecraft.init(clientLevel, player);
    }

    public static void main(String[] args) throws IOException {
        Launcher launcher = boot();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) launcher.exec(line);
    }

    // Loads the mods once per JVM; every call gets a new world.
    public static synchronized Launcher boot() { return loaded ? new Launcher() : load(); }

    public ServerLevel level() { return level; }
    public ClientLevel clientLevel() { return clientLevel; }
    public ServerPlayer player() { return player; }
    public static ModContainer container(String modId) { return MODS.get(modId); }

    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            level.tick();
            clientLevel.tick();
        }
    }

    // ---- Loading (FML's part) ----

    private static Launcher load() {
        loaded = true;
        List<Class<?>> classes = scan(), mods = new ArrayList<>();
        for (Class<?> c : classes) {
            Mod mod = c.getAnnotation(Mod.class);
            if (mod == null || !List.of(mod.dist()).contains(Dist.CLIENT)) continue;
            MODS.computeIfAbsent(mod.value(), ModContainer::new);
            // Under `mvn -q exec:java` the mod's slf4j loggers are Maven's quiet ones: let its info lines through.
            System.getProperties().putIfAbsent("org.slf4j.simpleLogger.log." + c.getPackageName(), "info");
            mods.add(c);
        }
        // Common entry classes are built before client-only ones.
        mods.sort(Comparator.comparing((Class<?> c) -> c.getAnnotation(Mod.class).dist().length == 1));
        for (Class<?> c : mods) construct(c, MODS.get(c.getAnnotation(Mod.class).value()));
        for (Class<?> c : classes) {
            EventBusSubscriber sub = c.getAnnotation(EventBusSubscriber.class);
            if (sub == null || !List.of(sub.value()).contains(Dist.CLIENT)) continue; // the launcher plays a client
            for (Method m : c.getDeclaredMethods()) {
                SubscribeEvent s = m.getAnnotation(SubscribeEvent.class);
                if (s != null && Modifier.isStatic(m.getModifiers()) && m.getParameterCount() == 1)
                    listen(m, m.getParameterTypes()[0].asSubclass(Event.class), s, sub.bus());
            }
        }

        // Vanilla entries come before the mod's: Items registers its own, the launcher the two entity types it plays.
        call(() -> MethodHandles.lookup().ensureInitialized(Items.class));
        BuiltInRegistries.ENTITY_TYPE.register(ResourceLocation.withDefaultNamespace("player"), EntityType.PLAYER);
        BuiltInRegistries.ENTITY_TYPE.register(ResourceLocation.withDefaultNamespace("item"), EntityType.ITEM);
        // Only these five registries get a RegisterEvent, once each and in this order, whereas
        // NeoForge posts one for every registry.
        for (Registry<?> registry : List.of(BuiltInRegistries.ARMOR_MATERIAL, BuiltInRegistries.BLOCK, BuiltInRegistries.ITEM,
                BuiltInRegistries.ENTITY_TYPE, BuiltInRegistries.CREATIVE_MODE_TAB)) post(new RegisterEvent(registry));
        DefaultAttributes.put(EntityType.PLAYER, Player.createAttributes().build());
        EntityAttributeCreationEvent attributes = post(new EntityAttributeCreationEvent());
        post(new RegisterPayloadHandlersEvent());
        // Setup events run here on the calling thread, one listener after another, whereas FML
        // dispatches them to the mods in parallel.
        post(new FMLCommonSetupEvent());
        Launcher first = new Launcher(); // the client setup reads Minecraft.getInstance()
        post(new FMLClientSetupEvent());
        post(new EntityRenderersEvent.RegisterLayerDefinitions());
        post(new EntityRenderersEvent.RegisterRenderers());
        // Posted once per JVM at load, with no server behind it, whereas NeoForge posts it each
        // time a server starts.
        post(new ServerStartingEvent());

        Out.line(String.format(Locale.ROOT, "registered %d items, %d entity types, %d armor materials, %d creative tabs; attributes for %d mobs; config %s",
                mine(BuiltInRegistries.ITEM.keySet()), mine(BuiltInRegistries.ENTITY_TYPE.keySet()), mine(BuiltInRegistries.ARMOR_MATERIAL.keySet()),
                mine(BuiltInRegistries.CREATIVE_MODE_TAB.keySet()), mine(attributes.types().stream().map(EntityType::getKey).toList()),
                MODS.values().stream().flatMap(m -> m.getConfigs().keySet().stream()).map(Enum::name).distinct().collect(Collectors.joining(" "))));
        return first;
    }

    private static long mine(Collection<ResourceLocation> ids) { return ids.stream().filter(id -> MODS.containsKey(id.getNamespace())).count(); }

    // Every class of the folder or jar holding META-INF/neoforge.mods.toml, outside the stand-in's packages.
    private static List<Class<?>> scan() {
        ClassLoader loader = Launcher.class.getClassLoader();
        URL toml = loader.getResource("META-INF/neoforge.mods.toml");
        if (toml == null) throw new IllegalStateException("No META-INF/neoforge.mods.toml on the classpath");
        try {
            URI uri = toml.toURI();
            // Mod classes come from the launcher's own class loader and are loaded without being
            // initialized, not through a separate mod layer.
            Path root = uri.getScheme().equals("jar") ? FileSystems.newFileSystem(uri, Map.of()).getPath("/") : Path.of(uri).getParent().getParent();
            List<Class<?>> classes = new ArrayList<>();
            try (Stream<Path> files = Files.walk(root)) {
                for (Path file : files.filter(f -> f.toString().endsWith(".class")).sorted().toList()) {
                    String name = root.relativize(file).toString().replace('\\', '/').replaceAll("\\.class$", "");
                    if (!name.matches("(net/minecraft|net/neoforged|com/mojang|standin)/.*"))
                        classes.add(Class.forName(name.replace('/', '.'), false, loader));
                }
            }
            return classes;
        } catch (IOException | URISyntaxException | ClassNotFoundException e) {
            throw new IllegalStateException("Cannot scan the mod classes", e);
        }
    }

    // A mod class is built by its constructor taking any of IEventBus, ModContainer and Dist.
    private static void construct(Class<?> c, ModContainer container) {
        for (Constructor<?> ctor : c.getDeclaredConstructors()) {
            Object[] args = Stream.of(ctor.getParameterTypes())
                    .map(t -> t == IEventBus.class ? MOD_BUS : t == ModContainer.class ? container : t == Dist.class ? Dist.CLIENT : null).toArray();
            if (Arrays.asList(args).contains(null)) continue;
            ctor.setAccessible(true);
            call(() -> ctor.newInstance(args));
            return;
        }
        throw new IllegalStateException("No usable constructor in " + c.getName());
    }

    // A listener goes to the bus its class names, the game bus unless it says MOD.
    private static <T extends Event> void listen(Method m, Class<T> type, SubscribeEvent s, EventBusSubscriber.Bus bus) {
        m.setAccessible(true);
        (bus == EventBusSubscriber.Bus.MOD ? MOD_BUS : NeoForge.EVENT_BUS).addListener(s.priority(), s.receiveCanceled(), type, e -> call(() -> m.invoke(null, e)));
    }

    private static IEventBus busFor(Class<?> type) { return IModBusEvent.class.isAssignableFrom(type) ? MOD_BUS : NeoForge.EVENT_BUS; }
    private static <T extends Event> T post(T event) { return busFor(event.getClass()).post(event); }

    private interface Reflective { Object run() throws ReflectiveOperationException; }

    private static void call(Reflective call) {
        try {
            call.run();
        } catch (InvocationTargetException e) {
            if (e.getCause() instanceof RuntimeException r) throw r;
            if (e.getCause() instanceof Error r) throw r;
            throw new IllegalStateException(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- The console ----

    // Runs one command; returns what was printed while it ran (earlier lines are dropped).
    public String exec(String line) {
        Out.take();
        String[] a = line.trim().split("\\s+");
        try {
            switch (a[0]) {
                case "summon" -> {
                    Entity entity = lookup(BuiltInRegistries.ENTITY_TYPE, arg(a, 1), "entity").create(level);
                    if (entity == null) throw new IllegalArgumentException("cannot summon " + a[1]);
                    entity.moveTo(num(a, 2), num(a, 3), num(a, 4), 0.0F, 0.0F);
                    level.addFreshEntity(entity);
                }
                case "give" -> {
                    ItemStack stack = new ItemStack(lookup(BuiltInRegistries.ITEM, arg(a, 1), "item"), a.length > 2 ? Integer.parseInt(a[2]) : 1);
                    player.setItemInHand(InteractionHand.MAIN_HAND, stack);
                    Out.line("gave " + stack.describe());
                }
                case "use" -> use();
                case "attack" -> {
                    Entity target = level.getEntity(Integer.parseInt(arg(a, 1)));
                    if (target == null) throw new IllegalArgumentException("no entity #" + a[1]);
                    player.attack(target);
                    Out.line("attacked " + target.describe());
                }
                case "sneak" -> {
                    if (!arg(a, 1).matches("on|off")) throw new IllegalArgumentException("sneak on|off");
                    player.setShiftKeyDown(a[1].equals("on"));
                    Out.line("sneaking " + a[1]);
                }
                case "gamemode" -> {
                    player.setGameMode(GameType.valueOf(arg(a, 1).toUpperCase(Locale.ROOT)));
                    Out.line("gamemode " + a[1]);
                }
                case "tp" -> {
                    boolean turn = a.length > 5;
                    float yaw = turn ? Float.parseFloat(a[4]) : player.getYRot(), pitch = turn ? Float.parseFloat(a[5]) : player.getXRot();
                    player.moveTo(num(a, 1), num(a, 2), num(a, 3), yaw, pitch);
                    player.setYHeadRot(yaw);
                    Out.line(String.format(Locale.ROOT, "teleported to %.2f %.2f %.2f yaw %.1f pitch %.1f", player.getX(), player.getY(), player.getZ(), yaw, pitch));
                }
                case "setblock" -> {
                    level.setBlock(pos(a, 1), lookup(BuiltInRegistries.BLOCK, arg(a, 4), "block").defaultBlockState(), 3);
                    Out.line("set " + a[4] + " at " + a[1] + " " + a[2] + " " + a[3]);
                }
                case "place" -> {
                    level.placeStructure(ResourceLocation.parse(arg(a, 1)), pos(a, 2));
                    Out.line("placed " + a[1] + " at " + a[2] + " " + a[3] + " " + a[4]);
                }
                case "tick" -> tick(a.length > 1 ? Integer.parseInt(a[1]) : 1);
                case "frame" -> Minecraft.getInstance().renderFrame();
                case "tabs" -> tabs();
                case "status" -> status();
                default -> {
                    if (!a[0].isEmpty() && !a[0].startsWith("#")) throw new IllegalArgumentException("unknown command");
                }
            }
        } catch (IllegalArgumentException e) {
            Out.line("error: " + e.getMessage() + " (in \"" + line.trim() + "\")");
        }
        return String.join("\n", Out.take());
    }

    // Right-click: on the block in reach first, then in the air if that did nothing.
    private void use() {
        ItemStack stack = player.getMainHandItem();
        if (player.getCooldowns().isOnCooldown(stack.getItem())) {
            Out.line(BuiltInRegistries.ITEM.getKey(stack.getItem()) + " is cooling down");
            return;
        }
        InteractionResult result = InteractionResult.PASS;
        if (player.pick(5.0, 0.0F, false) instanceof BlockHitResult hit && hit.getType() == HitResult.Type.BLOCK)
            result = stack.useOn(new UseOnContext(player, InteractionHand.MAIN_HAND, hit));
        if (!result.consumesAction()) {
            InteractionResultHolder<ItemStack> held = stack.use(level, player, InteractionHand.MAIN_HAND);
            result = held.getResult();
            player.setItemInHand(InteractionHand.MAIN_HAND, held.getObject());
        }
        Out.line("use " + result + ", hand " + player.getMainHandItem().describe());
    }

    private void tabs() {
        for (ResourceLocation id : BuiltInRegistries.CREATIVE_MODE_TAB.keySet()) {
            CreativeModeTab tab = BuiltInRegistries.CREATIVE_MODE_TAB.get(id);
            Component title = tab.getDisplayName();
            Out.line("tab " + id + ": " + title.getString() + (title.getContents() instanceof TranslatableContents t ? " (" + t.getKey() + ")" : "")
                    + ", icon " + BuiltInRegistries.ITEM.getKey(tab.getIconItem().getItem())
                    + ", after " + tab.tabsBefore().stream().map(k -> k.location().toString()).collect(Collectors.joining(" ")));
            int n = 0;
            for (ItemStack stack : tab.displayItems()) Out.line("  " + ++n + " " + BuiltInRegistries.ITEM.getKey(stack.getItem()));
        }
    }

    private void status() {
        Out.line(String.format(Locale.ROOT, "player %s (%s%s) health %.1f/%.1f at %.2f %.2f %.2f yaw %.1f pitch %.1f armor %d",
                player.getName().getString(), player.isCreative() ? "creative" : "survival", player.isShiftKeyDown() ? ", sneaking" : "",
                player.getHealth(), player.getMaxHealth(), player.getX(), player.getY(), player.getZ(), player.getYRot(), player.getXRot(), player.getArmorValue()));
        player.getActiveEffects().forEach(effect -> Out.line("  effect " + effect));
        ItemStack held = player.getMainHandItem();
        Out.line("  held " + held.describe());
        if (!held.isEmpty()) held.getTooltipLines(Item.TooltipContext.EMPTY, player, TooltipFlag.NORMAL).forEach(c -> Out.line("    | " + c.getString()));
        for (EquipmentSlot slot : List.of(EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET))
            if (!player.getItemBySlot(slot).isEmpty()) Out.line("  " + slot.getName() + " " + player.getItemBySlot(slot).describe());
        List<ItemStack> items = player.getInventory().items;
        for (int i = 0; i < items.size(); i++)
            if (!items.get(i).isEmpty()) Out.line("  slot " + i + (i == player.getInventory().selected ? " (selected) " : " ") + items.get(i).describe());
        for (Item item : BuiltInRegistries.ITEM)
            if (player.getCooldowns().isOnCooldown(item))
                Out.line(String.format(Locale.ROOT, "  cooldown %s %.0f%%", BuiltInRegistries.ITEM.getKey(item), 100 * player.getCooldowns().getCooldownPercent(item, 0.0F)));
        for (Entity entity : level.allEntities()) if (entity != player) Out.line(entity.describe());
    }

    private static String arg(String[] a, int i) {
        if (i >= a.length) throw new IllegalArgumentException("missing argument " + i);
        return a[i];
    }

    private static double num(String[] a, int i) { return Double.parseDouble(arg(a, i)); }
    private static BlockPos pos(String[] a, int i) { return BlockPos.containing(num(a, i), num(a, i + 1), num(a, i + 2)); }

    private static <T> T lookup(Registry<T> registry, String id, String what) {
        T value = registry.get(ResourceLocation.parse(id));
        if (value == null) throw new IllegalArgumentException("unknown " + what + " " + id);
        return value;
    }
}
