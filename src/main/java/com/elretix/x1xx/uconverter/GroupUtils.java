/*
 * Copies PermissionsEx groups and users into UltraPermissions, leaving out the group names and
 * player UUIDs that the converting player has picked. Those picks live in two static maps keyed by
 * that player's UUID. The click listener builds edited copies of these maps and swaps them in
 * through the package-private setters, and convert reads them once the conversion is confirmed.
 * Conversion runs in three passes: first groups with their world permissions, default flag, prefix
 * and suffix; then inheritance links between groups converted in the first pass; then users, who
 * need those groups to exist before they can be assigned.
 */
package com.elretix.x1xx.uconverter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import me.TechXcrafter.UltraPermissions.UltraPermissions;
import me.TechXcrafter.UltraPermissions.storage.Group;
import me.TechXcrafter.UltraPermissions.storage.User;
import me.TechXcrafter.UltraPermissions.storage.objects.SaveType;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

import ru.tehkode.permissions.PermissionGroup;
import ru.tehkode.permissions.PermissionUser;
import ru.tehkode.permissions.bukkit.PermissionsEx;

public class GroupUtils {
	
    
    
	/**
	 * Per converting player, the names of groups to leave out; an empty list or a missing key
	 * means every group is converted.
	 */
	private static HashMap<UUID, List<String>> groupList = new HashMap<UUID, List<String>>();
	/**
	 * Per converting player, the UUIDs of users to leave out of the user pass of convert.
	 */
	private static HashMap<UUID, List<UUID>> playerList = new HashMap<UUID, List<UUID>>();
    
    
	public static HashMap<UUID, List<UUID>> getPlayerList() {
		return playerList;
	}


	/**
	 * Replaces the whole map rather than editing it, so the caller must pass a map that still
	 * holds every other player's entry, not only its own.
	 */
	static void setPlayerList(HashMap<UUID, List<UUID>> playerList) {
		GroupUtils.playerList = playerList;
	}


	public static HashMap<UUID, List<String>> getGroupList() {
		return groupList;
	}


	static void setGroupList(HashMap<UUID, List<String>> groupList) {
		GroupUtils.groupList = groupList;
	}


	/**
	 * Permissions and the default flag are read for the converting player's current world, so the
	 * result depends on where p stands. An UltraPermissions group with the same name is reused and
	 * gains the permissions; otherwise one is created.
	 */
	@SuppressWarnings("deprecation")
	static void convert(Player p) {


        ArrayList<PermissionGroup> convertedGroups = new ArrayList<PermissionGroup>();

        // groups selected by this player in the GUI are left out of the conversion
        for (PermissionGroup group : PermissionsEx.getPermissionManager().getGroups()) {
            boolean shouldExclude = false;
            // The isEmpty check only saves the lookup; getOrDefault with an empty list also yields
            // no exclusions for a player with no entry.
            if (!groupList.isEmpty()) {
                for (String groupName : groupList.getOrDefault(p.getUniqueId(), new ArrayList<String>())) {
                    if (group.getName().equals(groupName)) {
                        shouldExclude = true;
                        break;
                    }
                }
            }
            if (shouldExclude)
                continue;
            convertedGroups.add(group);
            Group ultraGroup = null;
            // The list of UltraPermissions names is rebuilt for each group, so a group created in
            // an earlier iteration is found and reused by name.
            ArrayList<String> groupNames = new ArrayList<String>();
            for (Group grp : UltraPermissions.getGroups()) {
                groupNames.add(grp.getName());
            }
            if (groupNames.contains(group.getName())) {
                ultraGroup = UltraPermissions.getGroup(group.getName());
            } else {
                UltraPermissions.createGroup(group.getName());
                ultraGroup = UltraPermissions.getGroup(group.getName());
            }
            for (String perm : group.getPermissions(p.getWorld().getName())) {
                ultraGroup.addPermission(perm, SaveType.LOCAL);
            }
            if (group.isDefault(p.getWorld().getName())) {
                ultraGroup.setDefault(true);
            }
            ultraGroup.setPrefix(group.getPrefix());
            ultraGroup.setSuffix(group.getSuffix());
            ultraGroup.save();
        }
        
        // Inheritance is set in a second pass so every parent already exists in UltraPermissions.
        // A parent that was excluded is skipped: if A inherits B and B was excluded, A gets no
        // link to B.
        for (PermissionGroup group : convertedGroups) {
            Group ultraGroup = UltraPermissions.getGroup(group.getName());
            for (PermissionGroup parentGroup : group.getParents()) {
                if (!convertedGroups.contains(parentGroup)) {
                    continue;
                }
                Group ultraParent = UltraPermissions.getGroup(parentGroup.getName());
                ultraGroup.addInheritance(ultraParent);
                ultraGroup.save();
                ultraParent.save();
            }
        }

        
        // The label lets a match in the inner exclusion loop skip straight to the next user.
        users:
        for (PermissionUser pu : PermissionsEx.getPermissionManager().getUsers()) {
            if (!playerList.isEmpty()) {
                for (UUID uuid : GroupUtils.getPlayerList().getOrDefault(p.getUniqueId(), new ArrayList<UUID>())) {
                    PermissionUser excludedUser = PermissionsEx.getPermissionManager().getUser(uuid);
                    // A matching user continues the labelled outer loop, so it gets no prefix,
                    // suffix or groups in UltraPermissions.
                    if (pu == excludedUser)
                        continue users;
                }
            }
            // Users are looked up in UltraPermissions by name, not by UUID.
            User user = UltraPermissions.getUserFromName(pu.getName());
            user.setCustomPrefix(pu.getPrefix());
            user.setCustomSuffix(pu.getSuffix());
            // The first PermissionsEx group becomes the main group, unless the user has none or it
            // has no UltraPermissions group of that name; groups from index 1 on become subgroups.
            if (pu.getGroups().length > 0 && UltraPermissions.getGroup(pu.getGroups()[0].getName()) != null) {
                user.setGroup(UltraPermissions.getGroup(pu.getGroups()[0].getName()));
            }
            if (pu.getGroups().length > 1) {
                // Runs i from 1 to length - 1. For three groups it tries indexes 1 and 2, adding
                // each as a subgroup only if UltraPermissions has a group of that name.
                for (int i = 1; i + 1 <= pu.getGroups().length; i++) {
                    if (UltraPermissions.getGroup(pu.getGroupNames()[i]) != null) {
                        user.addSubGroup(UltraPermissions.getGroup(pu.getGroupNames()[i]));
                    }
                }
            }
            user.save();
        }
        // Closes the confirm screen before reporting success to the player.
        p.closeInventory();
        p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&6You have successfully converted everything!"));		
	}
}
