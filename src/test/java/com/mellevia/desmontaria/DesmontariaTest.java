/*
 * Tests the mod after loading it once on the client side; a static block registers the vanilla and
 * other-namespace items used here and fills the forge:ingots/iron tag with two of them. Each test
 * starts from level(), which posts ServerStoppedEvent to clear DisassemblyEngine's cache and puts
 * every config value back to its default, so only registries carry over between tests. Helpers
 * place the table at POS, use it to open menu and screen, tick the level, read what the screen
 * draws, and build recipes of any RecipeType from item ids or "#"-prefixed tag ids. The tests
 * cover registration, using and replacing the block, the engine's options and config filters, the
 * recipe serializer, the screen's button, per-face automation, shift-clicks and saving.
 */
package com.mellevia.desmontaria;

import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.mellevia.desmontaria.block.DisassemblyTableBlockEntity;
import com.mellevia.desmontaria.client.DisassemblyScreen;
import com.mellevia.desmontaria.logic.DisassemblyEngine;
import com.mellevia.desmontaria.menu.DisassemblyMenu;
import com.mellevia.desmontaria.recipe.DisassemblyRecipe;
import com.mellevia.desmontaria.registry.ModBlockEntities;
import com.mellevia.desmontaria.registry.ModBlocks;
import com.mellevia.desmontaria.registry.ModItems;
import com.mellevia.desmontaria.registry.ModMenus;
import com.mellevia.desmontaria.registry.ModRecipes;

import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.crafting.ShapedRecipe;
import net.minecraft.world.item.crafting.SmithingTransformRecipe;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.event.server.ServerStoppedEvent;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.Test;

/** The mod in the stand-in host, loaded once on the client, some of the game's items, a world a test. */
class DesmontariaTest {
    private static final BlockPos POS = new BlockPos(0, 64, 0);
    /**
     * The host's GuiGraphics writes "texture" only when the image is found on the classpath under
     * /assets, so this also checks that the file ships with the mod.
     */
    private static final String BACKGROUND = "texture desmontaria:textures/gui/mesa_desmontaje.png";
    private static final String TITLE = "Mesa de Desmontaje";
    /**
     * Not one of the vanilla types, so it is reversed only while Config.ALLOW_OTHER is on.
     */
    private static final RecipeType<?> GRINDING = RecipeType.simple("othermod:grinding");

    static {
        try {
            // A static initializer cannot throw a checked exception; wrapping it makes the class
            // fail to load instead of running tests half set up.
            ModLoader.load(Desmontaria.class, Dist.CLIENT);
        } catch (Exception e) {
            throw new ExceptionInInitializerError(e);
        }
        // Ids without a namespace land in minecraft:, which is why outputs print as "1
        // minecraft:stick".
        for (String id : List.of("stick", "ladder", "oak_planks", "dirt",
                "iron_ingot", "raw_iron", "stone", "stone_bricks",
                "cobblestone", "gravel", "netherite_ingot",
                "netherite_upgrade_smithing_template", "othermod:iron_ingot", "othermod:gear", "othermodaddon:gear")) {
            ForgeRegistries.ITEMS.register(new ResourceLocation(id), new Item(new Item.Properties()));
        }
        for (String id : List.of("diamond_sword", "netherite_sword")) {
            // Durability lets these swords take the damage set in the damaged-item test.
            ForgeRegistries.ITEMS.register(new ResourceLocation(id), new Item(new Item.Properties().durability(100)));
        }
        // The gear test expects othermod:iron_ingot back from this tag, though the vanilla ingot
        // is listed first.
        Ingredient.TAGS.put(new ResourceLocation("forge:ingots/iron"), List.of(item("iron_ingot"),
                item("othermod:iron_ingot")));
    }

    /** A new world: the last one's server stopped, and the config as its file leaves it by default. */
    private static Level level(Recipe<?>... recipes) {
        // Desmontaria clears the engine's per-item cache on this event; without it, options cached
        // by an earlier test would leak into this one.
        MinecraftForge.EVENT_BUS.post(new ServerStoppedEvent());
        Stream.of(Config.ALLOW_CRAFTING, Config.ALLOW_SMELTING, Config.ALLOW_STONECUTTING, Config.ALLOW_SMITHING,
                Config.ALLOW_OTHER, Config.REQUIRE_UNDAMAGED, Config.KEEP_ENCHANTED, Config.BLACKLIST,
                Config.OUTPUT_BLACKLIST).forEach(DesmontariaTest::reset);
        Level level = new Level();
        for (Recipe<?> recipe : recipes) level.m_7465_().add(recipe);
        return level;
    }

    /**
     * The type parameter ties getDefault's type to set's argument.
     */
    private static <T> void reset(ForgeConfigSpec.ConfigValue<T> value) { value.set(value.getDefault()); }

    private static DisassemblyTableBlockEntity place(Level level) {
        // Setting the block creates its block entity, which the cast below then expects at POS.
        level.setBlock(POS, ModBlocks.DISASSEMBLY_TABLE.get().defaultBlockState());
        return (DisassemblyTableBlockEntity) level.m_7702_(POS);
    }

    /** A player uses the table, which opens its menu. */
    private static ServerPlayer use(Level level) {
        ServerPlayer player = new ServerPlayer(level);
        BlockState state = level.getBlockState(POS);
        // A null hit result is enough, because the block's use action reads only the level, pos
        // and player.
        state.getBlock().m_6227_(state, level, POS, player, InteractionHand.MAIN_HAND, null);
        return player;
    }

    private static void tick(Level level, int ticks) {
        for (int i = 0; i < ticks; i++) level.tick();
    }

    private static List<String> screenText() {
        GuiGraphics graphics = new GuiGraphics();
        // drawn lists strings in draw order, e.g. background, button text, title, option counter.
        Minecraft.getInstance().screen.m_88315_(graphics, 0, 0, 0);
        return graphics.drawn;
    }

    private static List<String> outputs(DisassemblyTableBlockEntity table) {
        // Slots 1 to 9 are the outputs; empty stacks are skipped and the rest shown as "count id".
        return Stream.iterate(1, i -> i < 10, i -> i + 1).map(table.getItems()::getStackInSlot)
                .filter(s -> !s.m_41619_()).map(String::valueOf).toList();
    }

    private static Item item(String id) { return ForgeRegistries.ITEMS.getValue(new ResourceLocation(id)); }

    private static ItemStack stack(String id, int count) { return new ItemStack(item(id), count); }

    /** An item id, or a tag id after "#". */
    private static Ingredient ingredient(String id) {
        JsonObject json = new JsonObject();
        // "#forge:ingots/iron" becomes {tag: "forge:ingots/iron"} and "stick" becomes {item:
        // "stick"}, the JSON Ingredient.m_43917_ reads.
        json.addProperty(id.startsWith("#") ? "tag" : "item", id.replace("#", ""));
        return Ingredient.m_43917_(json);
    }

    /** A recipe of the given type that makes count of result from one of each ingredient. */
    private static Recipe<?> recipe(RecipeType<?> type, String result, int count, String... ingredients) {
        // The recipe type is set by overriding m_6671_ on a ShapedRecipe; the id is built from
        // result and type, so only recipes differing in one of them get distinct ids. Repeated
        // ingredient ids are kept, so two "#forge:ingots/iron" mean two ingots.
        return new ShapedRecipe(new ResourceLocation(result + "_from_" + type),
                new NonNullList<>(Stream.of(ingredients).map(DesmontariaTest::ingredient).toList()), stack(result, count)) {
            @Override
            public RecipeType<?> m_6671_() { return type; }
        };
    }

    /** A gear of each recipe type, and three ways back from a ladder. */
    private static Level everyType() {
        // The ladder gets three reverse recipes, of types crafting, stonecutting and grinding,
        // which the screen shows as options 1/3 to 3/3.
        return level(recipe(RecipeType.f_44107_, "othermod:gear", 2, "#forge:ingots/iron", "stick",
                        "#forge:ingots/iron"),
                recipe(RecipeType.f_44108_, "iron_ingot", 1, "raw_iron"),
                recipe(RecipeType.f_44112_, "stone_bricks", 1, "stone"),
                recipe(GRINDING, "gravel", 1, "cobblestone"),
                new SmithingTransformRecipe(new ResourceLocation("netherite_sword"),
                        ingredient("netherite_upgrade_smithing_template"),
                        ingredient("diamond_sword"), ingredient("netherite_ingot"),
                        stack("netherite_sword", 1)),
                recipe(RecipeType.f_44107_, "ladder", 3, "stick", "stick"),
                recipe(RecipeType.f_44112_, "ladder", 1, "oak_planks"),
                recipe(GRINDING, "ladder", 1, "stone"));
    }

    private static String firstOption(Level level, String item) {
        // Only the first option's outputs, printed as a list.
        return DisassemblyEngine.optionsFor(level, stack(item, 1)).get(0).outputs().toString();
    }

    /** Full outputs, so that nothing is taken apart. */
    private static DisassemblyTableBlockEntity blockedTable(Level level, String input) {
        DisassemblyTableBlockEntity table = place(level);
        // Nine full dirt stacks leave no room, so the input stays while its options are still
        // worked out.
        for (int i = 1; i < 10; i++) table.getItems().setStackInSlot(i, stack("dirt", 64));
        table.getItems().setStackInSlot(0, stack(input, 1));
        return table;
    }

    private static List<Integer> inputCounts(Level level, String item) {
        // How many input items each option consumes, in the engine's order.
        return DisassemblyEngine.optionsFor(level, stack(item, 1)).stream().map(DisassemblyEngine.Option::inputCount).toList();
    }

    private static Recipe<?> load(Level level, String id, String json) {
        // JsonParser.parseString is lenient, so the tests may write unquoted keys and
        // single-quoted strings.
        return level.m_7465_().load(new ResourceLocation(id), JsonParser.parseString(json).getAsJsonObject());
    }

    @Test
    void loadingRegistersTheTableTheRecipeTypeTheTabAndTheConfig() {
        // Only resets shared state; the registrations themselves come from ModLoader.load in the
        // static block.
        level();
        ResourceLocation table = new ResourceLocation("desmontaria", "mesa_desmontaje");
        ResourceLocation disassembly = new ResourceLocation("desmontaria", "disassembly");
        assertSame(ModBlocks.DISASSEMBLY_TABLE.get(), ForgeRegistries.BLOCKS.getValue(table));
        assertSame(ModItems.DISASSEMBLY_TABLE_ITEM.get(), ForgeRegistries.ITEMS.getValue(table));
        assertSame(ModBlockEntities.DISASSEMBLY_TABLE.get(), ForgeRegistries.BLOCK_ENTITY_TYPES.getValue(table));
        assertSame(ModMenus.DISASSEMBLY_MENU.get(), ForgeRegistries.MENU_TYPES.getValue(table));
        assertSame(ModRecipes.DISASSEMBLY_SERIALIZER.get(), ForgeRegistries.RECIPE_SERIALIZERS.getValue(disassembly));
        assertSame(ModRecipes.DISASSEMBLY_TYPE.get(), ForgeRegistries.RECIPE_TYPES.getValue(disassembly));
        // The mod's tab shows the table item and nothing else.
        assertEquals(List.of(ModItems.DISASSEMBLY_TABLE_ITEM.get()), ForgeRegistries.CREATIVE_MODE_TABS
                .getValue(new ResourceLocation("desmontaria", "desmontaria")).getDisplayItems().stream()
                .map(ItemStack::m_41720_).toList());
        assertSame(Config.SPEC, ModLoadingContext.get().configs.get(ModConfig.Type.COMMON));
    }

    @Test
    void usingTheTableOpensItsMenuAndScreenWhileTheTableStands() {
        Level level = level();
        place(level);
        ServerPlayer player = use(level);
        DisassemblyMenu menu = assertInstanceOf(DisassemblyMenu.class, player.containerMenu);
        // Ten table slots (input and nine outputs) plus 36 of the player's inventory.
        assertEquals(46, menu.f_38839_.size());
        assertInstanceOf(DisassemblyScreen.class, Minecraft.getInstance().screen);
        // With an empty input no button is drawn and the counter reads "Sin receta".
        assertEquals(List.of(BACKGROUND, TITLE, "Sin receta"), screenText());
        assertTrue(menu.m_6875_(player));
        level.setBlock(POS, Blocks.AIR.defaultBlockState());
        // Once POS holds air, m_6875_ turns false for the open menu.
        assertFalse(menu.m_6875_(player));
    }

    @Test
    void replacingTheTableDropsWhatItHolds() {
        Level level = level();
        DisassemblyTableBlockEntity table = place(level);
        table.getItems().setStackInSlot(0, stack("ladder", 3));
        table.getItems().setStackInSlot(4, stack("stick", 7));
        // Placing air runs the block's m_6810_, which drops both stacks while the block entity
        // still exists.
        level.setBlock(POS, Blocks.AIR.defaultBlockState());
        assertEquals(List.of("3 minecraft:ladder", "7 minecraft:stick"), level.drops.stream().map(String::valueOf).toList());
        assertNull(level.m_7702_(POS));
    }

    @Test
    void aCraftedItemGivesOneOfEachIngredientForAsManyAsTheRecipeMakes() {
        Level level = everyType();
        DisassemblyTableBlockEntity table = place(level);
        // Three gears against a recipe making two: one disassembly takes two gears and gives one
        // of each ingredient, 2 iron and 1 stick. The single gear left is too few, so five more
        // ticks change nothing.
        table.getItems().setStackInSlot(0, stack("othermod:gear", 3));
        tick(level, 5);
        assertEquals(List.of("2 othermod:iron_ingot", "1 minecraft:stick"), outputs(table));
        assertEquals(1, table.getItems().getStackInSlot(0).m_41613_());
        tick(level, 5);
        assertEquals(1, table.getItems().getStackInSlot(0).m_41613_());
    }

    @Test
    void nothingHappensUnlessEveryOutputFits() {
        Level level = everyType();
        DisassemblyTableBlockEntity table = blockedTable(level, "othermod:gear");
        // One empty output slot is not enough for the two kinds of output a gear gives, so both
        // gears and the eight dirt stacks stay.
        table.getItems().setStackInSlot(9, ItemStack.f_41583_);
        table.getItems().setStackInSlot(0, stack("othermod:gear", 2));
        tick(level, 5);
        assertEquals(2, table.getItems().getStackInSlot(0).m_41613_());
        assertEquals(8, outputs(table).size());
    }

    @Test
    void customRecipesLoadInBothFormsAndComeBeforeDerivedOnes() {
        Level level = level(recipe(RecipeType.f_44107_, "ladder", 3, "stick"));
        // The custom recipe asks for five ladders, the derived crafting one for three; the list 5,
        // 3 shows custom options first.
        load(level, "desmontaria:a", "{type: 'desmontaria:disassembly', input: {item: 'ladder'}, count: 5,"
                + " results: [{item: 'stick', count: 9}]}");
        // An input array is a list of alternatives, so othermod:iron_ingot matches through the
        // tag; a result without count gives 1.
        load(level, "desmontaria:b", "{type: 'desmontaria:disassembly', input: [{item: 'stone'}, {tag: 'forge:ingots/iron'}],"
                + " results: [{item: 'oak_planks'}]}");
        assertEquals(List.of(5, 3), inputCounts(level, "ladder"));
        assertEquals(List.of(1), inputCounts(level, "othermod:iron_ingot"));
        assertEquals("[1 minecraft:oak_planks]", firstOption(level, "othermod:iron_ingot"));
    }

    @Test
    void theSerializerSendsRecipesToClientsAndRefusesOneWithoutResults() {
        Level level = level();
        DisassemblyRecipe sent = (DisassemblyRecipe) load(level, "desmontaria:sent", "{type: 'desmontaria:disassembly', input: "
                + "[{item: 'stone'}, {tag: 'forge:ingots/iron'}], count: 2, results: [{item: 'dirt'}]}");
        FriendlyByteBuf buffer = new FriendlyByteBuf();
        // m_6178_ writes to the buffer and m_8005_ reads back; the inputs are compared through
        // matchesItem, ladder included as an item neither matches.
        ModRecipes.DISASSEMBLY_SERIALIZER.get().m_6178_(buffer, sent);
        DisassemblyRecipe received = ModRecipes.DISASSEMBLY_SERIALIZER.get().m_8005_(sent.m_6423_(), buffer);
        assertEquals(2, received.getInputCount());
        assertEquals("[1 minecraft:dirt]", received.getOutputs().toString());
        for (String item : List.of("stone", "othermod:iron_ingot", "ladder")) {
            assertEquals(sent.matchesItem(item(item)), received.matchesItem(item(item)), item);
        }
        // A recipe without results is refused with JsonSyntaxException.
        assertThrows(JsonSyntaxException.class,
                () -> load(level, "desmontaria:bad", "{type: 'desmontaria:disassembly', input: {item: 'ladder'}}"));
    }

    @Test
    void theScreensButtonCyclesSeveralOptionsAndHidesWithOne() {
        Level level = everyType();
        // The blocked table keeps the ladder in its input, so its three options stay on screen.
        DisassemblyTableBlockEntity table = blockedTable(level, "ladder");
        use(level);
        tick(level, 5);
        assertEquals(List.of(BACKGROUND, "Cambiar", TITLE, "1/3"), screenText());
        Button button = Minecraft.getInstance().screen.renderables.get(0);
        button.mouseClicked();
        assertEquals(List.of(BACKGROUND, "Cambiar", TITLE, "2/3"), screenText());
        button.mouseClicked();
        // Three presses from 1/3 wrap back round to 1/3.
        button.mouseClicked();
        assertEquals("1/3", screenText().get(3));
        table.getItems().setStackInSlot(0, stack("stone_bricks", 1));
        // Stone bricks have a single option, so neither the button nor the counter is drawn.
        tick(level, 5);
        assertEquals(List.of(BACKGROUND, TITLE), screenText());
    }

    @Test
    void everyRecipeTypeIsReversedUnlessSwitchedOff() {
        Level level = everyType();
        // Map.of iterates in no fixed order, which is fine because each flag is set back to true
        // before the next entry.
        Map.of(Config.ALLOW_CRAFTING, List.of("othermod:gear", "[2 othermod:iron_ingot, 1 minecraft:stick]"),
                Config.ALLOW_SMELTING, List.of("iron_ingot", "[1 minecraft:raw_iron]"),
                Config.ALLOW_STONECUTTING, List.of("stone_bricks", "[1 minecraft:stone]"),
                Config.ALLOW_OTHER, List.of("gravel", "[1 minecraft:cobblestone]"),
                Config.ALLOW_SMITHING, List.of("netherite_sword", "[1 minecraft:netherite_upgrade_smithing_template, "
                        + "1 minecraft:diamond_sword, 1 minecraft:netherite_ingot]")).forEach((allowed, made) -> {
                    assertEquals(made.get(1), firstOption(level, made.get(0)));
                    allowed.set(false);
                    // Posting the event clears the cached options, so the switched-off flag is
                    // seen on the next lookup.
                    MinecraftForge.EVENT_BUS.post(new ServerStoppedEvent());
                    assertEquals(List.of(), DisassemblyEngine.optionsFor(level, stack(made.get(0), 1)), made.get(0));
                    allowed.set(true);
                });
    }

    @Test
    void damagedEnchantedAndListedItemsStayInTheInput() {
        Level level = everyType();
        DisassemblyTableBlockEntity table = place(level);
        Config.REQUIRE_UNDAMAGED.set(true);
        ItemStack damaged = stack("netherite_sword", 1);
        damaged.setDamageValue(3);
        table.getItems().setStackInSlot(0, damaged);
        tick(level, 5);
        // Data slot 1 still counts the smithing option, yet nothing is taken apart.
        assertEquals(1, table.getData().m_6413_(1));
        assertEquals(List.of(), outputs(table));
        assertTrue(Config.canDisassemble(stack("netherite_sword", 1)));
        Config.KEEP_ENCHANTED.set(true);
        ItemStack enchanted = stack("ladder", 1);
        enchanted.enchant("unbreaking", 1);
        assertFalse(Config.canDisassemble(enchanted));
        // Entries match after trimming and ignoring case, and "othermod:*" covers that namespace
        // but not othermodaddon.
        Config.BLACKLIST.set(List.of(" Minecraft:Ladder ", "othermod:*"));
        assertEquals(List.of(false, false, true, true), Stream.of("ladder", "othermod:gear",
                "othermodaddon:gear", "stone").map(id -> Config.canDisassemble(stack(id, 1))).toList());
    }

    @Test
    void listedMaterialsAreNeverGivenBack() {
        Level level = everyType();
        // Only stick is listed, so the gear's option keeps just the iron.
        Config.OUTPUT_BLACKLIST.set(List.of("minecraft:stick"));
        assertEquals("[2 othermod:iron_ingot]", firstOption(level, "othermod:gear"));
    }

    @Test
    void automationInsertsFromTheTopOnlyAndExtractsOutputsFromTheOtherFaces() {
        DisassemblyTableBlockEntity table = place(level());
        // Direction.values() runs down, up, north, south, west, east, so index 1 is the top face,
        // the only one with a single slot.
        List<IItemHandler> faces = Stream.of(Direction.values())
                .map(d -> table.getCapability(ForgeCapabilities.ITEM_HANDLER, d).resolve().orElseThrow()).toList();
        assertEquals(List.of(9, 1, 9, 9, 9, 9), faces.stream().map(IItemHandler::getSlots).toList());
        IItemHandler top = faces.get(1);
        IItemHandler side = faces.get(2);
        assertTrue(top.insertItem(0, stack("ladder", 2), false).m_41619_());
        // The top handler has only slot 0, the input, so an insert at index 1 comes back whole.
        assertEquals(1, top.insertItem(1, stack("dirt", 1), false).m_41613_());
        // Side faces refuse inserts; their slot 0 is table slot 1, the first output.
        assertEquals(1, side.insertItem(0, stack("dirt", 1), false).m_41613_());
        table.getItems().setStackInSlot(1, stack("stick", 7));
        assertEquals("7 minecraft:stick", side.extractItem(0, 64, false).toString());
        assertEquals("2 minecraft:ladder", table.getItems().getStackInSlot(0).toString());
        // The side extraction emptied output slot 1 and left the input alone.
        assertEquals(List.of(), outputs(table));
    }

    @Test
    void shiftClickMovesFromTheInventoryToTheInputAndFromOutputsToTheInventory() {
        Level level = level();
        DisassemblyTableBlockEntity table = place(level);
        ServerPlayer player = use(level);
        player.getInventory().m_6836_(9, stack("ladder", 5));
        table.getItems().setStackInSlot(1, stack("stick", 7));
        // Menu slot 10, the first after the table's ten, shows inventory index 9; shift-clicking
        // it moves all five ladders into the input.
        assertEquals("5 minecraft:ladder", player.containerMenu.m_7648_(player, 10).toString());
        assertEquals("5 minecraft:ladder", table.getItems().getStackInSlot(0).toString());
        player.containerMenu.m_7648_(player, 1);
        // Shift-clicking output slot 1 puts the sticks in inventory index 8.
        assertEquals("7 minecraft:stick", player.getInventory().m_8020_(8).toString());
        assertEquals(List.of(), outputs(table));
    }

    @Test
    void itemsAndTheChosenOptionSurviveSavingAndLoading() {
        Level level = everyType();
        DisassemblyTableBlockEntity table = blockedTable(level, "ladder");
        tick(level, 5);
        table.cycleRecipe();
        // Two cycles from option 0 set the chosen index to 2.
        table.cycleRecipe();
        CompoundTag saved = table.saveWithoutMetadata();
        Level loaded = everyType();
        DisassemblyTableBlockEntity copy = place(loaded);
        // A table in a fresh level with the same recipes, loaded from the saved tag.
        copy.m_142466_(saved);
        tick(loaded, 5);
        assertEquals(outputs(table), outputs(copy));
        assertEquals("1 minecraft:ladder", copy.getItems().getStackInSlot(0).toString());
        assertEquals(2, copy.getData().m_6413_(0));
    }

    @Test
    void aDisassemblyRecipeMatchesWithItsCountAndAssemblesACopyOfItsFirstResult() {
        level();
        DisassemblyRecipe recipe = new DisassemblyRecipe(new ResourceLocation("desmontaria:ladder"),
                ingredient("ladder"), 3, List.of(stack("stick", 2), stack("oak_planks", 1)));
        SimpleContainer grid = new SimpleContainer(1);
        grid.m_6836_(0, stack("ladder", 2));
        // The recipe's count of 3 is the least input that matches, so two ladders fail.
        assertFalse(recipe.m_5818_(grid, null));
        grid.m_6836_(0, stack("ladder", 3));
        assertTrue(recipe.m_5818_(grid, null));
        // Growing the returned stack leaves the next call at 2 sticks, so m_5874_ hands out a
        // copy.
        recipe.m_5874_(grid, null).m_41769_(5);
        assertEquals("2 minecraft:stick", recipe.m_5874_(grid, null).toString());
    }
}
