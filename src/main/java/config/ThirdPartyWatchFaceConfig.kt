package config

/** The phone-side configuration of a third-party watch face. */
interface ThirdPartyWatchFaceConfig
