package user

/** The user's feature settings; userModel.switch turns the AI pictures entry on. */
class UserConfigHolder private constructor() {

    class UserModel(var switch: Boolean = false)

    class UserConfig(val userModel: UserModel)

    private val config = UserConfig(UserModel())

    fun user(refresh: Boolean): UserConfig = config

    companion object {
        private val holder = UserConfigHolder()

        @JvmStatic
        fun instance(): UserConfigHolder = holder
    }
}
