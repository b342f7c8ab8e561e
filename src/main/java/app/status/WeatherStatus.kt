package app.status

/** Where the weather widgets' forecast stands: fetched, being fetched, or failed. */
enum class WeatherStatus { SUCCESS, LOADING, ERROR }
