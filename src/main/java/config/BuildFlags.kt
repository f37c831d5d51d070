/*
 * Holds build flags; isStage compares fixed literals and so returns false.
 */
package config

object BuildFlags {

    private val hexValues = arrayOf("YOUR_KEY_HERE")


   fun isStage(): Boolean {
       return ("release".contains(("stage")))
   }

}
