package com.galmera.galmera.data.model;

import de.greenrobot.dao.converter.PropertyConverter;

/**
 * greenDAO custom type converter: a {@link SpotId} is stored as its String value.
 */
public class SpotIdConverter implements PropertyConverter<SpotId, String> {

    @Override
    public SpotId convertToEntityProperty(String databaseValue) {
        return databaseValue == null ? null : new SpotId(databaseValue);
    }

    @Override
    public String convertToDatabaseValue(SpotId entityProperty) {
        return entityProperty == null ? null : entityProperty.getValue();
    }
}
