/*
 * Loads an MCEdit-format schematic from the configured folder and places it at the given block
 * position in a Bukkit world, through a WorldEdit edit session capped at a configured block count.
 * Data, IO and block-limit failures, and a missing file, are logged at SEVERE instead of thrown,
 * so a scheduled loop or animation keeps running.
 */
package com.belrivex.animator.util;

import com.belrivex.animator.Main;
import com.sk89q.worldedit.CuboidClipboard;
import com.sk89q.worldedit.EditSession;
import com.sk89q.worldedit.MaxChangedBlocksException;
import com.sk89q.worldedit.Vector;
import com.sk89q.worldedit.bukkit.BukkitWorld;
import com.sk89q.worldedit.schematic.SchematicFormat;
import com.sk89q.worldedit.world.DataException;

import java.io.File;
import java.io.IOException;
import java.util.logging.Level;

import org.bukkit.World;

// A class that pastes a schematic based on file name, world, x, y , z
public class PasteSchematic {

    /**
     * These three settings are read once, when the class is first loaded, so later config changes
     * do not reach them. Main.plugin must be set by then, or class loading fails.
     */
    private static final String SCHEMATICFOLDER = Main.plugin.getConfig().getString("settings.schematic_folder");
    
    private static final int MAX_BLOCKS = Main.plugin.getConfig().getInt("settings.max_blocks");
    
    /**
     * Passed as WorldEdit's noAir flag. When true, air blocks in the schematic are not pasted over
     * existing blocks.
     */
    private static final boolean NO_AIR = Main.plugin.getConfig().getBoolean("settings.no_air");
    
    public static void pasteSchematic(String file, World world, int x, int y, int z) {
        
        // A relative folder resolves against the server's working directory. For example, folder
        // "schematics" and file "a.schematic" give "schematics/a.schematic".
        File schematic = new File(SCHEMATICFOLDER + "/" + file);
        
        if (schematic.exists()) {
            try {                
                
                Vector vector = new Vector(x, y, z);
                
                // Create world edit type objects
                BukkitWorld bukkitWorld = new BukkitWorld(world);
                // A paste that changes more than MAX_BLOCKS blocks throws
                // MaxChangedBlocksException, which is caught below.
                EditSession editSession = new EditSession(bukkitWorld, MAX_BLOCKS);
                CuboidClipboard clipboard = SchematicFormat.MCEDIT.load(schematic);
                
                // Paste the schematic
                clipboard.place(editSession, vector, NO_AIR);
                
            } catch (DataException ex) {
                Main.plugin.getLogger().log(Level.SEVERE, "An error regarding data handling has occured", ex);
            } catch (IOException ex) {
                Main.plugin.getLogger().log(Level.SEVERE, "Schematic could not be loaded", ex);
            } catch (MaxChangedBlocksException ex) {
                Main.plugin.getLogger().log(Level.SEVERE, "The maximum of blocks of " + 
                        MAX_BLOCKS + " that can be pasted has been reached", ex);
            }
        } else {
            // The file name fills the {0} placeholder of the log message.
            Main.plugin.getLogger().log(Level.SEVERE, "Schematic {0} does not exist", file);
        }
        
    }
    
}
