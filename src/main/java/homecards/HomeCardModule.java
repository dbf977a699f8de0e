package homecards;

/** Activity-level bindings of the home cards: their list, adapter and spacing. */
public class HomeCardModule {
}
