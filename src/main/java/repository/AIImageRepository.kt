package repository

import androidx.lifecycle.MutableLiveData

/** The AI picture that the last finished job made ([imageUrl]), for the AI screen to show. */
class AIImageRepository private constructor() {
    val imageUrl = MutableLiveData<String?>()

    companion object {
        private val instance = AIImageRepository()

        @JvmStatic
        fun getInstance(): AIImageRepository = instance
    }
}
