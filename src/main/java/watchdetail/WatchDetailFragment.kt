package watchdetail

import androidx.fragment.app.Fragment

/** A watch's detail page; no caller shows its content, so it is empty. */
class WatchDetailFragment : Fragment()
