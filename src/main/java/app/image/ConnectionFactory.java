/*
 * Abstracts opening an HttpURLConnection for a URL so that implementations can be swapped.
 */
package app.image;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public interface ConnectionFactory {
    HttpURLConnection build(URL url) throws IOException;

}
