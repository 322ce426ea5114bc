// Stand-in for Play Services app-set-ID source (obfuscated name): a() asks for the ID.
package u6;

import e7.i_2;

public interface j_2 {
    i_2 a();
}
