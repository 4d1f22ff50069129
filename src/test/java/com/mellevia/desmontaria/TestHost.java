package com.mellevia.desmontaria;

import com.google.gson.JsonObject;
import com.mellevia.desmontaria.block.DisassemblyTableBlockEntity;
import com.mellevia.desmontaria.registry.ModBlocks;

import java.util.List;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.crafting.ShapedRecipe;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.server.ServerStoppedEvent;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;

/** The game's part in the tests: the mod loaded once on the client, a few of the game's items, and worlds. */
final class TestHost {
    static final BlockPos POS = new BlockPos(0, 64, 0);

    static {
        try {
            ModLoader.load(Desmontaria.class, Dist.CLIENT);
        } catch (Exception e) {
            throw new ExceptionInInitializerError(e);
        }
        for (String id : List.of("minecraft:stick", "minecraft:ladder", "minecraft:oak_planks", "minecraft:dirt",
                "minecraft:iron_ingot", "minecraft:raw_iron", "minecraft:stone", "minecraft:stone_bricks",
                "minecraft:cobblestone", "minecraft:gravel", "minecraft:netherite_ingot",
                "minecraft:netherite_upgrade_smithing_template", "othermod:iron_ingot", "othermod:gear")) {
            ForgeRegistries.ITEMS.register(new ResourceLocation(id), new Item(new Item.Properties()));
        }
        for (String id : List.of("minecraft:diamond_sword", "minecraft:netherite_sword")) {
            ForgeRegistries.ITEMS.register(new ResourceLocation(id), new Item(new Item.Properties().durability(100)));
        }
        Ingredient.TAGS.put(new ResourceLocation("forge:ingots/iron"), List.of(item("minecraft:iron_ingot"),
                item("othermod:iron_ingot")));
    }

    private TestHost() {
    }

    /** A new world: the last one's server stopped, and the config as its file leaves it by default. */
    static Level level(Recipe<?>... recipes) {
        MinecraftForge.EVENT_BUS.post(new ServerStoppedEvent());
        Stream.of(Config.ALLOW_CRAFTING, Config.ALLOW_SMELTING, Config.ALLOW_STONECUTTING, Config.ALLOW_SMITHING,
                Config.ALLOW_OTHER, Config.REQUIRE_UNDAMAGED, Config.KEEP_ENCHANTED, Config.BLACKLIST,
                Config.OUTPUT_BLACKLIST).forEach(TestHost::reset);
        Level level = new Level();
        for (Recipe<?> recipe : recipes) level.m_7465_().add(recipe);
        return level;
    }

    private static <T> void reset(ForgeConfigSpec.ConfigValue<T> value) { value.set(value.getDefault()); }

    static DisassemblyTableBlockEntity place(Level level) {
        level.setBlock(POS, ModBlocks.DISASSEMBLY_TABLE.get().defaultBlockState());
        return (DisassemblyTableBlockEntity) level.m_7702_(POS);
    }

    /** A player uses the table, which opens its menu. */
    static ServerPlayer use(Level level) {
        ServerPlayer player = new ServerPlayer(level);
        BlockState state = level.getBlockState(POS);
        state.getBlock().m_6227_(state, level, POS, player, InteractionHand.MAIN_HAND, null);
        return player;
    }

    static void tick(Level level, int ticks) {
        for (int i = 0; i < ticks; i++) level.tick();
    }

    static List<String> screenText() {
        GuiGraphics graphics = new GuiGraphics();
        Minecraft.getInstance().screen.m_88315_(graphics, 0, 0, 0);
        return graphics.drawn;
    }

    static List<String> outputs(DisassemblyTableBlockEntity table) {
        return Stream.iterate(1, i -> i < 10, i -> i + 1).map(table.getItems()::getStackInSlot)
                .filter(s -> !s.m_41619_()).map(String::valueOf).toList();
    }

    static Item item(String id) { return ForgeRegistries.ITEMS.getValue(new ResourceLocation(id)); }

    static ItemStack stack(String id, int count) { return new ItemStack(item(id), count); }

    /** An item id, or a tag id after "#". */
    static Ingredient ingredient(String id) {
        JsonObject json = new JsonObject();
        json.addProperty(id.startsWith("#") ? "tag" : "item", id.replace("#", ""));
        return Ingredient.m_43917_(json);
    }

    /** A recipe of the given type that makes count of result from one of each ingredient. */
    static Recipe<?> recipe(RecipeType<?> type, String result, int count, String... ingredients) {
        return new ShapedRecipe(new ResourceLocation(result + "_from_" + type),
                new NonNullList<>(Stream.of(ingredients).map(TestHost::ingredient).toList()), stack(result, count)) {
            @Override
            public RecipeType<?> m_6671_() { return type; }
        };
    }
}
