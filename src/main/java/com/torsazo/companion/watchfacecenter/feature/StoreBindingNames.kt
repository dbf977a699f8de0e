package com.torsazo.companion.watchfacecenter.feature

import watchface.binding.SearchPanelBinding
import watchface.binding.WatchfaceButtonBinding

// The store pages read these views under other names than their bindings give them.

/** The search page's keyword field. */
internal val SearchPanelBinding.etKeyword get() = searchInput

/** The detail header's price (install or set) button. */
internal val WatchfaceButtonBinding.priceText get() = button

/** The detail header's face picture. */
internal val WatchfaceButtonBinding.coverImage get() = iconImage

/** The detail header's face name. */
internal val WatchfaceButtonBinding.nameText get() = labelText
