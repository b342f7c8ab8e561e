// Stand-in for the support-chat SDK's activity controller that app.messaging.ActivityProvider kind 0 makes.
package ui

import androidx.appcompat.app.AppCompatActivity

class ActivityController(val activity: AppCompatActivity)
