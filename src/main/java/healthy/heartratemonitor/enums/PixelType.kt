/*
 * Lists the two pixel colour kinds, green and red, as enum constants.
 */
package healthy.heartratemonitor.enums

enum class PixelType {
    Green, Red
}
