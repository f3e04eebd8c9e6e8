/*
 * Tracks how two pictures are joined: mode picks side-by-side or stacked, and position toggles
 * between two placements. Each isOther method reports whether one corner of the other picture
 * stays rounded, and the matching isMy method returns the opposite for the same corner. Calling
 * changeMode or changePosition flips the state, so all eight answers change together.
 */
package net.gallevio.lw.component.photoTogether

class TogetherConfig {
    var mode = TOGETHER_MODE_LEFT2RIGHT
    var position = TOGETHER_POSITION_DEFAULT
    /**
     * Any value other than the default position, including one set directly, switches back to the
     * default.
     */
    fun changePosition() {
        position = if (position == TOGETHER_POSITION_DEFAULT) {
            TOGETHER_POSITION_1
        } else {
            TOGETHER_POSITION_DEFAULT
        }
    }

    fun changeMode() {
        // Any mode other than left-to-right, including one set directly, switches back to
        // left-to-right.
        mode = if (mode == TOGETHER_MODE_LEFT2RIGHT)
            TOGETHER_MODE_TOP2DOWN
        else
            TOGETHER_MODE_LEFT2RIGHT
    }

    /**
     * true 圆角，false 直角
     */
    fun isOtherLeftTopRound(): Boolean {
        return position == TOGETHER_POSITION_DEFAULT
    }

    /**
     * true 圆角，false 直角
     */
    fun isOtherRightTopRound(): Boolean {
        // With left-to-right mode and the default position, the other picture gets rounded
        // left-top and left-bottom corners and square right corners. The isMy methods then give
        // the reverse.
        return mode == TOGETHER_MODE_LEFT2RIGHT && position == TOGETHER_POSITION_1 || mode == TOGETHER_MODE_TOP2DOWN && position == TOGETHER_POSITION_DEFAULT
    }

    /**
     * true 圆角，false 直角
     */
    fun isOtherLeftBottomRound(): Boolean {
        return mode == TOGETHER_MODE_LEFT2RIGHT && position == TOGETHER_POSITION_DEFAULT || mode == TOGETHER_MODE_TOP2DOWN && position == TOGETHER_POSITION_1
    }

    /**
     * true 圆角，false 直角
     */
    fun isOtherRightBottomRound(): Boolean {
        return position == TOGETHER_POSITION_1
    }

    /**
     * true 圆角，false 直角
     */
    fun isMyLeftTopRound(): Boolean = !isOtherLeftTopRound()

    /**
     * true 圆角，false 直角
     */
    fun isMyRightTopRound(): Boolean = !isOtherRightTopRound()

    /**
     * true 圆角，false 直角
     */
    fun isMyLeftBottomRound(): Boolean = !isOtherLeftBottomRound()

    /**
     * true 圆角，false 直角
     */
    fun isMyRightBottomRound(): Boolean = !isOtherRightBottomRound()

    companion object {
        const val TOGETHER_MODE_LEFT2RIGHT = 1
        const val TOGETHER_MODE_TOP2DOWN = 2

        const val TOGETHER_POSITION_DEFAULT = 0
        const val TOGETHER_POSITION_1 = 1
    }
}
