// Stand-in for UltraPermissions: where a permission is kept.
package me.TechXcrafter.UltraPermissions.storage.objects;

public enum SaveType {
	LOCAL
}
