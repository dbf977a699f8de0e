package model

/** The intent a bridged notification opens when tapped on the watch. */
interface ContentIntent
