/*
 * Serializable holder for three favorite counts, kept as strings rather than numbers.
 */
package com.britevik.widget.common.module.user;

import java.io.Serializable;

public class FavoriteInfo implements Serializable {

    public String cataFavoriteNum;
    public String compFavoriteNum;
    public String prodFavoriteNum;
}
