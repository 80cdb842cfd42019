/*
 * Lists the spot categories, each with a numeric id and the Android string, color, tint and
 * drawable resource ids used to show it. Each resource property is a getter built on an exhaustive
 * when over the constants. Adding a constant therefore fails to compile until it has a branch in
 * all four.
 */
package com.galmera.galmera.data

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.galmera.galmera.R

/**
 * The id does not follow declaration order: Restaurants is declared eighth (ordinal 7) but has id
 * 1, and Bars has ordinal 2 but id 8. Code that needs the numeric id must read id, not ordinal.
 */
enum class SpotCategory(val id: Int) {
    All(0),
    ArtAndCulture(2),
    Bars(8),
    Cinema(9),
    CoffeeAndTea(10),
    Music(3),
    Relaxing(4),
    Restaurants(1),
    Shopping(5),
    Snacks(6),
    Theatres(7);

    @get:StringRes
    val title: Int
        get() =
            when (this) {
                All -> R.string.category_all
                Restaurants -> R.string.category_restaurants
                ArtAndCulture -> R.string.category_art_and_culture
                Music -> R.string.category_music
                Relaxing -> R.string.category_relaxing
                Shopping -> R.string.category_shopping
                Snacks -> R.string.category_snacks
                Theatres -> R.string.category_theatres
                Bars -> R.string.category_bars
                Cinema -> R.string.category_cinema
                CoffeeAndTea -> R.string.category_coffee_and_tea
            }

    /**
     * Resource names shorten some categories: ArtAndCulture maps to category_arts and CoffeeAndTea
     * to category_coffee.
     */
    @get:ColorRes
    val color: Int
        get() =
            when (this) {
                All -> R.color.category_all
                Restaurants -> R.color.category_restaurants
                ArtAndCulture -> R.color.category_arts
                Music -> R.color.category_music
                Relaxing -> R.color.category_relaxing
                Shopping -> R.color.category_shopping
                Snacks -> R.color.category_snacks
                Theatres -> R.color.category_theatres
                Bars -> R.color.category_bars
                Cinema -> R.color.category_cinema
                CoffeeAndTea -> R.color.category_coffee
            }

    /**
     * This returns a ColorRes id as an Int, not a resolved color or state list, so callers resolve
     * it themselves. It follows the same shortened names as color, with a _tint suffix.
     */
    @get:ColorRes
    val iconTintList: Int
        get() =
            when (this) {
                All -> R.color.category_all_tint
                Restaurants -> R.color.category_restaurants_tint
                ArtAndCulture -> R.color.category_arts_tint
                Music -> R.color.category_music_tint
                Relaxing -> R.color.category_relaxing_tint
                Shopping -> R.color.category_shopping_tint
                Snacks -> R.color.category_snacks_tint
                Theatres -> R.color.category_theatres_tint
                Bars -> R.color.category_bars_tint
                Cinema -> R.color.category_cinema_tint
                CoffeeAndTea -> R.color.category_coffee_tint
            }

    /**
     * Tab drawables follow the same naming, with a _tab suffix, and each category has its own
     * drawable.
     */
    @get:DrawableRes
    val tabBackground: Int
        get() =
            when (this) {
                All -> R.drawable.category_all_tab
                Restaurants -> R.drawable.category_restaurants_tab
                ArtAndCulture -> R.drawable.category_arts_tab
                Music -> R.drawable.category_music_tab
                Relaxing -> R.drawable.category_relaxing_tab
                Shopping -> R.drawable.category_shopping_tab
                Snacks -> R.drawable.category_snacks_tab
                Theatres -> R.drawable.category_theatres_tab
                Bars -> R.drawable.category_bars_tab
                Cinema -> R.drawable.category_cinema_tab
                CoffeeAndTea -> R.drawable.category_coffee_tab
            }
}
