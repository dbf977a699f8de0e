package cardapi;

/** The card service, as the health cards screens use it. */
public class CardRepository {
    final CardApi api;

    public CardRepository(CardApi api) {
        this.api = api;
    }
}
