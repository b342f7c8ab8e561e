package viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel

/** The coins screen's model (the screen reads its ledger through the database's LiveData). */
class RewardViewModel(application: Application) : AndroidViewModel(application)
