/*
 * Tests ProcessingHelper's red-average decoding on a hand-built NV21 frame whose pixel reds are
 * worked out below, and checks that a null frame gives zero.
 */
package healthy.heartratemonitor.helper

import org.junit.Assert.assertEquals
import org.junit.Test

class ProcessingHelperTest {

    @Test
    fun averagesRedOfFrame() {
        // 2x4 NV21 frame: eight luma bytes, then one V,U pair per two luma rows.
        val frame = intArrayOf(250, 120, 0, 160, 20, 80, 200, 235, 180, 90, 100, 200)
            .map { it.toByte() }.toByteArray()

        // Reds by (1192 * max(Y - 16, 0) + 1634 * (V - 128)) shr 10, clamped to 0..255:
        // 255, 204, 82, 250 with V 180; 0, 29, 169, 210 with V 100. Sum 1199 over 8 pixels.
        assertEquals(149, ProcessingHelper.decodeYUV420SPtoRedAvg(frame, 2, 4))
        // 1199 / 8 is 149.875, so the expected 149 shows the average is truncated, not rounded.
        assertEquals(0, ProcessingHelper.decodeYUV420SPtoRedAvg(null, 2, 4))
    }
}
