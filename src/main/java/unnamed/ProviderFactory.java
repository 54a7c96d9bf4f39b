package unnamed;

public class ProviderFactory extends AbstractProviderFactory {

    @Override
    public final Provider createProvider() {
        // Each call returns a new DefaultProvider, and no instance is shared.
        return new DefaultProvider();
    }
}
