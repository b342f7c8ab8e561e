// Placeholder for src/main/java/app/util3/AppUtils.kt, built only while that file is left out (it
// needs many SDK internals): newLazy as that file holds it, for RevenueAccumulator, and its vendor
// autostart checks (isAutostartAllowed, openManufacturerPermissionSettings, isIntentResolvable) for the
// icon install.
package app.util3

import android.app.AppOpsManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.content.pm.PackageManager
import android.os.Build
import android.os.Process
import android.provider.Settings
import permissions.PermissionUtils
import storage.StorageUtils

abstract class AppUtils {
    companion object {
        @JvmStatic
        fun <T> newLazy(initializer: () -> T): Lazy<T> {
            // This uses the default synchronized mode.
            return lazy(initializer)
        }

        @JvmStatic
        fun isIntentResolvable(context: Context, intent: Intent): Boolean {
            // Any failure during the query counts as not resolvable.
            return try {
                val packageManager = context.packageManager
                val list = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
                list.size > 0
            } catch (t: Throwable) {
                t.printStackTrace()
                false
            }
        }


        @JvmStatic
        fun openManufacturerPermissionSettings(context: Context) {
            val manufacturer = Build.MANUFACTURER

            // Vendor screens are tried in order. Only this first branch falls back to the app
            // details screen, and that last start is not caught. Other manufacturers get no
            // screen.
            if (manufacturer.equals("Xiaomi", ignoreCase = true)) {
                // Xiaomi / MIUI
                try {
                    val intent = Intent("miui.intent.action.APP_PERM_EDITOR")
                    intent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.PermissionsEditorActivity")
                    intent.putExtra("extra_pkgname", context.packageName)
                    context.startActivity(intent)
                } catch (e1: Exception) {
                    try {
                        val intent = Intent("miui.intent.action.APP_PERM_EDITOR")
                        intent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.AppPermissionsEditorActivity")
                        intent.putExtra("extra_pkgname", context.packageName)
                        context.startActivity(intent)
                    } catch (e2: Exception) {
                        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                        val uri = Uri.fromParts("package", context.packageName, null)
                        intent.data = uri
                        context.startActivity(intent)
                    }
                }
            } else if (manufacturer.equals("vivo", ignoreCase = true)) {
                //Vivo
                try {
                    val intent = Intent()
                    intent.putExtra("packageName", context.packageName)
                    intent.component =
                        ComponentName("com.bbk.launcher2", "com.bbk.launcher2.installshortcut.PurviewActivity")
                    // Each candidate is checked before moving on. If none resolves, the last one
                    // is still started and its failure is caught below.
                    if (!isIntentResolvable(context, intent)) {
                        intent.component =
                            ComponentName(
                                "com.vivo.permissionmanager",
                                "com.vivo.permissionmanager.activity.SoftPermissionDetailActivity",
                            )
                    }
                    if (!isIntentResolvable(context, intent)) {
                        intent.component =
                            ComponentName(
                                "com.iqoo.secure",
                                "com.iqoo.secure.safeguard.SoftPermissionDetailActivity",
                            )
                    }
                    context.startActivity(intent)
                } catch (t: Throwable) {
                    t.printStackTrace()
                }
            } else if (manufacturer.equals("oppo", ignoreCase = true)) {
                // OPPO
                try {
                    val intent = Intent()
                    intent.putExtra("packageName", context.packageName)
                    intent.setClassName(
                        "com.oppo.launcher",
                        "com.oppo.launcher.shortcut.ShortcutSettingsActivity",
                    )
                    if (!isIntentResolvable(context, intent)) {
                        intent.component =
                            ComponentName(
                                "com.color.safecenter",
                                "com.color.safecenter.permission.PermissionManagerActivity",
                            )
                    }
                    context.startActivity(intent)
                } catch (t: Throwable) {
                    t.printStackTrace()
                }
            }
        }


        // Returns false only when the vendor reports the shortcut permission as denied.
        @JvmStatic
        fun isAutostartAllowed(context: Context): Boolean {
            val manufacturer = Build.MANUFACTURER

            if (manufacturer.equals("Xiaomi", ignoreCase = true)) {
                // Xiaomi (MIUI)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    try {
                        val appOps = context.getSystemService(Context.APP_OPS_SERVICE) as? AppOpsManager
                        val cls = Class.forName(AppOpsManager::class.java.name)
                        val checkOpNoThrowMethod =
                            cls.getMethod(
                                "checkOpNoThrow",
                                Integer.TYPE,
                                Integer.TYPE,
                                String::class.java,
                            )
                        // The op is queried through reflection. A null or non-Int result compares
                        // unequal to MODE_ALLOWED and yields false, while a reflection failure
                        // yields true.
                        val mode = checkOpNoThrowMethod.invoke(
                            appOps,
                            10017,
                            Process.myUid(),
                            context.packageName,
                        ) as? Int
                        return mode == AppOpsManager.MODE_ALLOWED
                    } catch (t: Throwable) {
                        t.printStackTrace()
                        return true
                    }
                }
            } else if (manufacturer.equals("vivo", ignoreCase = true)) {
                // vivo
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !PermissionUtils.shortcutPermissionGranted) {
                    try {
                        // The title is resolved once and cached. An app without a label is treated
                        // as granted.
                        if (PermissionUtils.shortcutTitle.isEmpty()) {
                            val appName = context.packageName
                            val title = StorageUtils.getApplicationLabel(context, appName)
                            if (title.isNullOrEmpty()) {
                                PermissionUtils.shortcutPermissionGranted = true
                                return true
                            }
                            PermissionUtils.shortcutTitle = title
                        }

                        val contentResolver = context.contentResolver ?: return true

                        val uri = Uri.parse("content://com.bbk.launcher2.settings/favorites")
                        contentResolver.query(uri, null, null, null, null)
                            ?.use { cursor ->
                                while (cursor.moveToNext()) {
                                    val titleIndex = cursor.getColumnIndex("title")
                                    if (titleIndex < 0 || cursor.getString(titleIndex) != PermissionUtils.shortcutTitle) {
                                        continue
                                    }

                                    // In the matching row, a missing permission column counts as
                                    // granted. Only a state of 16 counts as granted; any other
                                    // value returns false. If no row matches, the result is true
                                    // and nothing is cached.
                                    val permIndex = cursor.getColumnIndex("shortcutPermission")
                                    if (permIndex < 0) {
                                        PermissionUtils.shortcutPermissionGranted = true
                                        break
                                    }

                                    val permissionState = cursor.getInt(permIndex)
                                    PermissionUtils.shortcutPermissionGranted = permissionState == 16
                                    return permissionState == 16
                                }
                            }
                    } catch (t: Throwable) {
                        t.printStackTrace()
                        return true
                    }
                }
                // For this manufacturer, every path that does not return from the query ends here
                // as allowed.
                return true
            } else if (manufacturer.equals("oppo", ignoreCase = true)) {
                // OPPO
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    try {
                        val contentResolver = context.contentResolver ?: return true

                        val newProviderValue = Settings.Secure.getString(
                            contentResolver,
                            "launcher_shortcut_permission_settings",
                        )
                        // An empty or missing setting means nothing is restricted.
                        if (newProviderValue.isNullOrEmpty()) {
                            return true
                        }

                        val appSettingsUri =
                            Uri.parse("content://settings/secure/launcher_shortcut_permission_settings")

                        contentResolver.query(appSettingsUri, null, null, null, null)
                            ?.use { secureCursor ->
                                while (secureCursor.moveToNext()) {
                                    val valueIndex = secureCursor.getColumnIndex("value")
                                    if (valueIndex < 0) continue

                                    val value = secureCursor.getString(valueIndex)
                                    if (value.isNullOrEmpty()) continue

                                    // The allowed entry is tested before the denied one. The first
                                    // row naming the package with either state decides the result.
                                    if (value.contains(context.packageName + ", 1")) {
                                        break
                                    } else if (value.contains(context.packageName + ", 0")) {
                                        return false
                                    }
                                }
                            }
                    } catch (t: Throwable) {
                        t.printStackTrace()
                        return true
                    }

                    return true
                }
            }

            // other cases not limiting by default
            return true
        }
    }
}
