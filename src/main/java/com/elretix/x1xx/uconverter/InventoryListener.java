/*
 * Handles clicks in the converter's four custom inventories, told apart by their holder type, and
 * cancels each handled click so items cannot be taken out. In the player and group screens, clicks
 * edit the clicker's exclusion list in GroupUtils. The code copies the current map and the
 * clicker's list, changes the copies, writes them back with the setter, and redraws the screen.
 * The page number for the redraw is read from the display name of the item in slot 40. The main
 * screen opens the group or player screen at page 1, and a click on the confirm screen runs the
 * conversion.
 */
package com.elretix.x1xx.uconverter;

import com.elretix.x1xx.uconverter.gui.ConfirmGuiHolder;
import com.elretix.x1xx.uconverter.gui.GroupGui;
import com.elretix.x1xx.uconverter.gui.GroupGuiHolder;
import com.elretix.x1xx.uconverter.gui.MainGuiHolder;
import com.elretix.x1xx.uconverter.gui.PlayerGui;
import com.elretix.x1xx.uconverter.gui.PlayerGuiHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;

public class InventoryListener implements Listener {
	
	
	
    @EventHandler 
    public void onInventoryClick(InventoryClickEvent e) {
    	
    	
        // Returns before any cancel, so clicks on empty slots or on items without meta are not
        // cancelled in any screen. Every later branch reads the item's display name, which needs
        // that meta.
        if (e.getCurrentItem() == null || e.getCurrentItem().getType() == Material.AIR || !e.getCurrentItem().hasItemMeta())
            return;

        Player p = (Player) e.getWhoClicked();


        // Working copies for the clicked screen; the static maps in GroupUtils are only ever
        // replaced through their setters, never edited through these variables before the setter
        // call.
        ArrayList<UUID> userlist;
        ArrayList<String> groupNames;
        HashMap<UUID, List<UUID>> playerList;
        HashMap<UUID, List<String>> groupList;
        
        
        if (e.getInventory().getHolder() instanceof MainGuiHolder) {

            e.setCancelled(true);
            // Other item types on the main screen do nothing beyond the cancelled click.
            switch (e.getCurrentItem().getType()) {

                case BOOK:
                    GroupGui.groupGui(p, 1);
                    break;

                case EMERALD:
                    PlayerGui.playerGui(p, 1);
                    break;
            }
        } else if (e.getInventory().getHolder() instanceof PlayerGuiHolder) {

            e.setCancelled(true);
            if (!GroupUtils.getPlayerList().isEmpty()) {
                // Both the clicker's list and the map are copied, so the stored selection stays
                // unchanged until setPlayerList is called.
                userlist = new ArrayList<UUID>(GroupUtils.getPlayerList().getOrDefault(p.getUniqueId(), new ArrayList<UUID>()));
                playerList = new HashMap<UUID, List<UUID>>(GroupUtils.getPlayerList());
            } else {
                userlist = new ArrayList<>();
                playerList = new HashMap<>();
            }
            // Each pane stands for one player, named in its display name. Durability 5 adds that
            // player's UUID to the exclusions and 14 removes it; then the same page is redrawn.
            if (e.getCurrentItem().getType() == Material.STAINED_GLASS_PANE) {
                switch (e.getCurrentItem().getDurability()) {

                    case 5:
                        // The UUID comes from the offline player looked up by the colour-stripped
                        // name. No contains check is made here, unlike in the COAL_BLOCK branch.
                        userlist.add(Bukkit.getOfflinePlayer(ChatColor.stripColor(e.getCurrentItem().getItemMeta().getDisplayName())).getUniqueId());
                        playerList.put(p.getUniqueId(), userlist);
                        GroupUtils.setPlayerList(playerList);
                        break;

                    case 14:
                        userlist.remove(Bukkit.getOfflinePlayer(ChatColor.stripColor(e.getCurrentItem().getItemMeta().getDisplayName())).getUniqueId());
                        playerList.put(p.getUniqueId(), userlist);
                        GroupUtils.setPlayerList(playerList);
                        break;
                }
                // Slot 40 holds an item whose colour-stripped display name is the current page
                // number, so a name of "3" redraws page 3.
                PlayerGui.playerGui(p, Integer.parseInt(ChatColor.stripColor(e.getInventory().getItem(40).getItemMeta().getDisplayName())));
            } else {
                switch (e.getCurrentItem().getType()) {

                    case ARROW:
                        if (ChatColor.stripColor(e.getCurrentItem().getItemMeta().getDisplayName()).equalsIgnoreCase("Next Page")) {
                            // Next Page adds one to that number and Last Page subtracts one; no
                            // bound on the page is checked here.
                            PlayerGui.playerGui(p, Integer.parseInt(ChatColor.stripColor(e.getInventory().getItem(40).getItemMeta().getDisplayName())) + 1);
                        } else if (ChatColor.stripColor(e.getCurrentItem().getItemMeta().getDisplayName()).equalsIgnoreCase("Last Page")) {
                            PlayerGui.playerGui(p, Integer.parseInt(ChatColor.stripColor(e.getInventory().getItem(40).getItemMeta().getDisplayName())) - 1);
                        }
                        break;

                    // Marks every player shown in slots 0 to 35 as excluded, skipping those
                    // already listed so each UUID appears once. Each filled slot's meta is read,
                    // so every item there must carry a display name.
                    case COAL_BLOCK:
                        for (int i = 0; i <= 35; i++) {
                            if (e.getInventory().getItem(i) != null) {
                                if (!userlist.contains(Bukkit.getOfflinePlayer(ChatColor.stripColor(e.getInventory().getItem(i).getItemMeta().getDisplayName())).getUniqueId()))
                                    userlist.add(Bukkit.getOfflinePlayer(ChatColor.stripColor(e.getInventory().getItem(i).getItemMeta().getDisplayName())).getUniqueId());
                            }
                        }
                        playerList.put(p.getUniqueId(), userlist);
                        GroupUtils.setPlayerList(playerList);
                        PlayerGui.playerGui(p, Integer.parseInt(ChatColor.stripColor(e.getInventory().getItem(40).getItemMeta().getDisplayName())));
                        break;

                    // Removes every player in slots 0 to 35 from the exclusions; players listed
                    // from other pages stay excluded.
                    case EMERALD_BLOCK:
                        for (int i = 0; i <= 35; i++) {
                            if (e.getInventory().getItem(i) != null) {
                                userlist.remove(Bukkit.getOfflinePlayer(ChatColor.stripColor(e.getInventory().getItem(i).getItemMeta().getDisplayName())).getUniqueId());
                            }
                        }
                        playerList.put(p.getUniqueId(), userlist);
                        GroupUtils.setPlayerList(playerList);
                        PlayerGui.playerGui(p, Integer.parseInt(ChatColor.stripColor(e.getInventory().getItem(40).getItemMeta().getDisplayName())));
                        break;
                }
            }
        } else if (e.getInventory().getHolder() instanceof GroupGuiHolder) {

            // Same flow as the player screen, but the list holds colour-stripped group names
            // instead of UUIDs, which convert matches against PermissionsEx group names.
            e.setCancelled(true);
            if (!GroupUtils.getGroupList().isEmpty()) {
                groupNames = new ArrayList<String>(GroupUtils.getGroupList().getOrDefault(p.getUniqueId(), new ArrayList<String>()));
                groupList = new HashMap<UUID, List<String>>(GroupUtils.getGroupList());
            } else {
                groupNames = new ArrayList<>();
                groupList = new HashMap<>();
            }
            if (e.getCurrentItem().getType() == Material.STAINED_GLASS_PANE) {
                switch (e.getCurrentItem().getDurability()) {

                    case 5:
                        groupNames.add(ChatColor.stripColor(e.getCurrentItem().getItemMeta().getDisplayName()));
                        groupList.put(p.getUniqueId(), groupNames);
                        GroupUtils.setGroupList(groupList);
                        break;

                    case 14:
                        // List.remove with a String removes only the first equal name.
                        groupNames.remove(ChatColor.stripColor(e.getCurrentItem().getItemMeta().getDisplayName()));
                        groupList.put(p.getUniqueId(), groupNames);
                        GroupUtils.setGroupList(groupList);
                        break;
                }
                GroupGui.groupGui(p, Integer.parseInt(ChatColor.stripColor(e.getInventory().getItem(40).getItemMeta().getDisplayName())));
            } else {
                switch (e.getCurrentItem().getType()) {

                    case ARROW:
                        if (ChatColor.stripColor(e.getCurrentItem().getItemMeta().getDisplayName()).equalsIgnoreCase("Next Page")) {
                            GroupGui.groupGui(p, Integer.parseInt(ChatColor.stripColor(e.getInventory().getItem(40).getItemMeta().getDisplayName())) + 1);
                        } else if (ChatColor.stripColor(e.getCurrentItem().getItemMeta().getDisplayName()).equalsIgnoreCase("Last Page")) {
                            GroupGui.groupGui(p, Integer.parseInt(ChatColor.stripColor(e.getInventory().getItem(40).getItemMeta().getDisplayName())) - 1);
                        }
                        break;

                    // As with players, every group name in slots 0 to 35 is added without
                    // duplicates, and the same page is redrawn.
                    case COAL_BLOCK:
                        for (int i = 0; i <= 35; i++) {
                            if (e.getInventory().getItem(i) != null) {
                                if (!groupNames.contains(ChatColor.stripColor(e.getInventory().getItem(i).getItemMeta().getDisplayName())))
                                    groupNames.add(ChatColor.stripColor(e.getInventory().getItem(i).getItemMeta().getDisplayName()));
                            }
                        }
                        groupList.put(p.getUniqueId(), groupNames);
                        GroupUtils.setGroupList(groupList);
                        GroupGui.groupGui(p, Integer.parseInt(ChatColor.stripColor(e.getInventory().getItem(40).getItemMeta().getDisplayName())));
                        break;

                    case EMERALD_BLOCK:
                        for (int i = 0; i <= 35; i++) {
                            if (e.getInventory().getItem(i) != null) {
                                groupNames.remove(ChatColor.stripColor(e.getInventory().getItem(i).getItemMeta().getDisplayName()));
                            }
                        }
                        groupList.put(p.getUniqueId(), groupNames);
                        GroupUtils.setGroupList(groupList);
                        GroupGui.groupGui(p, Integer.parseInt(ChatColor.stripColor(e.getInventory().getItem(40).getItemMeta().getDisplayName())));
                        break;
                }
            }
        } else if (e.getInventory().getHolder() instanceof ConfirmGuiHolder) {

            // Any item click on the confirm screen starts the conversion; convert closes the
            // inventory when it finishes.
            e.setCancelled(true);
            GroupUtils.convert(p);
        }
	}
}
