package tiles

/** A tile that is active on the watch: its id there and its type. */
interface Tile {
    val id: Int
    val type: TileType
}
