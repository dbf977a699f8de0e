package watchface.binding

/** The store home's binding (banner pager and indicator, search bar, tabs and their pages). */
typealias FragmentWatchfaceCenterHomeBinding = AutoPagerTabBinding
