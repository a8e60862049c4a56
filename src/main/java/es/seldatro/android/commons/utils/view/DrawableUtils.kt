package es.seldatro.android.commons.utils.view

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import es.seldatro.android.commons.core.CommonsBase
import es.seldatro.android.commons.utils.R
import kotlin.jvm.JvmStatic
import top.defaults.drawabletoolbox.DrawableBuilder

object DrawableUtils {


    /**
     * Builds a rounded button standard drawable, using the hardcoded standard color for colorPrimary
     * @param context Contexto
     */
    fun getDrawableRoundedButtonStandard(context: Context) : Drawable {

        // Selected and normal states share colorPrimary, so a selected button looks unpressed;
        // only pressed and disabled states change color.
        return DrawableBuilder().rectangle()
                .rounded()
                .solidColor(ContextCompat.getColor(context, R.color.colorPrimary))
                .solidColorSelected(ContextCompat.getColor(context, R.color.colorPrimary))
                .solidColorPressed(ContextCompat.getColor(context, R.color.colorButtonsClicked))
                .solidColorDisabled(ContextCompat.getColor(context, R.color.colorButtonsDisabled))
                .build()
    }

    /**
     * Builds a rounded button drawable with the following colors:
     * - Solid color: colorPrimary
     * - Solid color selected: colorPrimary
     * - Solid color pressed: clicked
     * - Solid color disabled: disabled
     * @param context Contexto
     */
    @JvmStatic
    fun getDrawableRoundedButton(context: Context) : Drawable {

        // Without a resources manager, the fixed colorPrimary resource is used instead of a
        // runtime theme color.
        return if (CommonsBase.getResourcesManager() == null) {
            getDrawableRoundedButtonStandard(context)
        } else {
            CommonsBase.getResourcesManager().getColorPrimary().let {
                DrawableBuilder().rectangle()
                        .rounded()
                        .solidColor(it)
                        .solidColorSelected(it)
                        .solidColorPressed(ContextCompat.getColor(context, R.color.colorButtonsClicked))
                        .solidColorDisabled(ContextCompat.getColor(context, R.color.colorButtonsDisabled))
                        .build()
            }
        }
    }


    /**
     * Builds a squared or round button drawable with the following colors:
     * - Solid color: colorPrimary
     * - Solid color selected: colorPrimary
     * - Solid color pressed: clicked
     * - Solid color disabled: disabled
     * @param context Contexto
     * @param radius radius
     */
    fun getDrawableCornerRoundedButton(context: Context, radius: Int = Int.MAX_VALUE) : Drawable {

        // Without a resources manager, the radius argument is ignored and the standard fully
        // rounded drawable is returned.
        return if (CommonsBase.getResourcesManager() == null) {
            getDrawableRoundedButtonStandard(context)
        } else {
            // The default radius Int.MAX_VALUE effectively produces a pill shape, like rounded().
            CommonsBase.getResourcesManager().getColorPrimary().let {
                DrawableBuilder().rectangle()
                        .roundedWithRadius(radius)
                        .solidColor(it)
                        .solidColorSelected(it)
                        .solidColorPressed(ContextCompat.getColor(context, R.color.colorButtonsClicked))
                        .solidColorDisabled(ContextCompat.getColor(context, R.color.colorButtonsDisabled))
                        .build()
            }
        }
    }

}
