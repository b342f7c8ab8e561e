package viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel

/** The screen-wide model of the wallpaper tab's settings observers. */
class BasicsViewModel(application: Application) : AndroidViewModel(application)
