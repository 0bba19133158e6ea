/*
 * Opens the connection with URL.openConnection and casts the result, so a URL that is not HTTP
 * fails with ClassCastException.
 */
package app.image;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public final class DefaultConnectionFactory implements ConnectionFactory {
    @Override
    public HttpURLConnection build(URL url) throws IOException {
        return (HttpURLConnection) url.openConnection();
    }

}
