// Stand-in for Google Play services' switch map from implementation type to LoginActivity's switch case.
package app.services.auth.api.signin.account.client;

public class SignInTypeMap {

    // implementationType() 1 -> case 2 (plain sign-in intent)
    public static final int[] CASES = {2};
}
