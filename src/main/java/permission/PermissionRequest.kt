package permission

/** A runtime permission request: the permissions asked for and the code their result comes back with. */
class PermissionRequest {
    var requestCode: Int = 0
    var permissions: Array<String> = emptyArray()
}
