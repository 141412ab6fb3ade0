package display

enum class ScreenOrientation {
    PORTRAIT,
}
