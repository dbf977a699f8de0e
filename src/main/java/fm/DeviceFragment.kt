package fm

import androidx.fragment.app.Fragment

/** The device tab's second page; no caller shows its content, so it is empty. */
class DeviceFragment : Fragment()
