/*
 * Carries one spot from the service layer in public fields, and toSpot converts it into a Spot
 * entity tied to a City. The conversion copies each field into its setter, takes the city id from
 * the City argument rather than from the payload, and passes the excerpt through HtmlKt.toHtml. No
 * validation is done, so null strings pass through to the Spot unchanged.
 */
package com.galmera.galmera.data.dto;

import com.galmera.galmera.data.model.City;
import com.galmera.galmera.data.model.Spot;
import com.galmera.galmera.data.model.SpotId;
import com.galmera.galmera.util.HtmlKt;

/**
 * This class transfers data from the service layer to the domain layer
 */
public class SpotData {

    public String id;
    public String title;
    public String subtitle;
    public String published;
    public String text;
    /**
     * The coordinates are floats, so precision beyond about seven significant digits is already
     * lost before they reach the Spot.
     */
    public float latitude;
    public float longitude;
    public String website;
    public String phone;
    public String areacode;
    public String opening;
    public String slug;
    public String facebook;
    public String wifi;
    public String image_url;
    public String image_author;
    public String author_firstname;
    public String author_lastname;
    public String address;
    public String city_name;
    public String imagelocation;
    public String countrycode;
    public String area;
    public String article_url;
    public String food;
    public String price;
    public String pricedescription;
    public String currency;
    public String activity;
    public String username;
    public String created;
    public String excerpt;
    public String first_publish;

    public Spot toSpot(City city) {
        Spot spot = new Spot(new SpotId(id));
        spot.setTitle(title);
        spot.setSubtitle(subtitle);
        spot.setPublished(published);
        spot.setText(text);
        spot.setLatitude(latitude);
        spot.setLongitude(longitude);
        spot.setWebsite(website);
        spot.setPhone(phone);
        spot.setAreacode(areacode);
        // The payload field opening feeds setOpeningTimes, and several later fields map onto
        // setters with different names, such as activity onto setActivityString, so a rename on
        // either side has to update this mapping too.
        spot.setOpeningTimes(opening);
        spot.setSlug(slug);
        spot.setFacebook(facebook);
        spot.setWifi(wifi);
        spot.setImageUrl(image_url);
        spot.setImageAuthor(image_author);
        spot.setAuthorFirstName(author_firstname);
        spot.setAuthorLastName(author_lastname);
        spot.setAddress(address);
        spot.setCityName(city_name);
        spot.setImageLocation(imagelocation);
        spot.setCountryCode(countrycode);
        spot.setArea(area);
        spot.setArticleUrl(article_url);
        spot.setFood(food);
        spot.setPrice(price);
        spot.setPriceDescription(pricedescription);
        spot.setCurrency(currency);
        spot.setActivityString(activity);
        spot.setUsername(username);
        // The city id comes from the City argument, not from city_name, which is stored only as
        // text; a null city throws a NullPointerException here, after the earlier fields have been
        // set.
        spot.setCityId(city.getId());
        spot.setCreated(created);
        // Stores the toString() of the HtmlKt.toHtml result, not the raw excerpt text; a missing
        // excerpt stays null.
        spot.setExcerpt(excerpt == null ? null : HtmlKt.toHtml(excerpt, null).toString());
        spot.setFirstPublished(first_publish);
        return spot;
    }
}
