import com.google.gson.JsonParser;
import com.mellevia.desmontaria.Desmontaria;
import com.mellevia.desmontaria.block.DisassemblyTableBlockEntity;
import com.mellevia.desmontaria.registry.ModBlocks;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.List;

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
import net.minecraft.world.item.crafting.ShapedRecipe;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;

/** The game's part in the stand-in host. Arguments: a folder of disassembly recipes, an item id, a count. */
public class DesmontariaExample {
    public static void main(String[] args) throws Exception {
        ModLoader.load(Desmontaria.class, Dist.CLIENT);
        // Both ids must exist before item() looks them up for the ladder recipe.
        for (String id : List.of("minecraft:stick", "minecraft:ladder")) {
            ForgeRegistries.ITEMS.register(new ResourceLocation(id), new Item(new Item.Properties()));
        }
        Level level = new Level();
        // Seven identical stick ingredients with a result of three ladders, as a vanilla recipe
        // the engine can reverse.
        level.m_7465_().add(new ShapedRecipe(new ResourceLocation("minecraft:ladder"),
                new NonNullList<>(Collections.nCopies(7, Ingredient.m_43927_(new ItemStack(item("minecraft:stick"))))),
                new ItemStack(item("minecraft:ladder"), 3)));
        try (var files = Files.newDirectoryStream(Path.of(args[0]), "*.json")) {
            for (Path file : files) {
                // ladder.json becomes desmontaria:ladder; every ".json" in the name is removed,
                // not only the suffix.
                String name = file.getFileName().toString().replace(".json", "");
                level.m_7465_().load(new ResourceLocation("desmontaria", name),
                        JsonParser.parseString(Files.readString(file)).getAsJsonObject());
            }
        }

        BlockPos pos = new BlockPos(0, 64, 0);
        level.setBlock(pos, ModBlocks.DISASSEMBLY_TABLE.get().defaultBlockState());
        BlockState state = level.getBlockState(pos);
        // The use action sends the table to NetworkHooks.openScreen, which sets
        // Minecraft.getInstance().screen for the later lines.
        state.getBlock().m_6227_(state, level, pos, new ServerPlayer(level), InteractionHand.MAIN_HAND, null);
        DisassemblyTableBlockEntity table = (DisassemblyTableBlockEntity) level.m_7702_(pos);
        // Slot 0 is the input; with no third argument the count is 1.
        table.getItems().setStackInSlot(0, new ItemStack(item(args[1]), args.length > 2 ? Integer.parseInt(args[2]) : 1));
        tickAndPrint(level, table);
        System.out.println("-- pressing the screen's button");
        // The screen's first renderable is its button, which moves the chosen option on by one.
        Minecraft.getInstance().screen.renderables.get(0).mouseClicked();
        tickAndPrint(level, table);
    }

    private static Item item(String id) {
        return ForgeRegistries.ITEMS.getValue(new ResourceLocation(id));
    }

    private static void tickAndPrint(Level level, DisassemblyTableBlockEntity table) {
        for (int i = 0; i < 5; i++) level.tick();
        // Data slot 1 holds the number of options and slot 0 the zero-based chosen index, so index
        // 1 of 3 prints "chosen: 2".
        System.out.println("options: " + table.getData().m_6413_(1) + ", chosen: " + (table.getData().m_6413_(0) + 1));
        System.out.print("input: " + table.getItems().getStackInSlot(0) + "; outputs:");
        // Slots 1 to 9 are the outputs; empty ones are not printed.
        for (int i = 1; i < 10; i++) {
            if (!table.getItems().getStackInSlot(i).m_41619_()) System.out.print(" " + table.getItems().getStackInSlot(i));
        }
        // A fresh recorder, so only this render's texture and text show in drawn.
        GuiGraphics screen = new GuiGraphics();
        Minecraft.getInstance().screen.m_88315_(screen, 0, 0, 0);
        System.out.println("\nscreen: " + screen.drawn);
    }
}
