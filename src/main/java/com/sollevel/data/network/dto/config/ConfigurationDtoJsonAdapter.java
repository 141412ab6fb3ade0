/*
 * Maps ConfigurationDto to and from a six-key JSON object ("utd", "u", "r", "a", "ala", "i") made
 * of a Boolean flag, four nested config objects and a list of ad placement configs. Moshi resolves
 * an adapter for each nested type once, in the constructor. This class handles only the outer
 * object and hands each value's subtree to those adapters. fromJson records which keys appeared in
 * a six-bit mask and, after endObject, builds the DTO either directly or through the cached
 * default-argument constructor. toJson writes every key back in the same order, through the same
 * adapters used for reading.
 */
package com.sollevel.data.network.dto.config;

import kotlin.collections.EmptySet;

import com.squareup.moshi.internal.Util;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.util.List;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.Types;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

public final class ConfigurationDtoJsonAdapter extends JsonAdapter {
    /**
     * The position of each name is its case number in fromJson, from "utd" at 0 through "i" at 5.
     */
    public final JsonReader.Options options;

    public final JsonAdapter announcementAdapter;

    /**
     * Requested as List<AdPlacementConfigDto> through Types.newParameterizedType so that Moshi
     * decodes each element as AdPlacementConfigDto.
     */
    public final JsonAdapter adPlacementsAdapter;

    public final JsonAdapter appIntroConfigAdapter;

    public final JsonAdapter appRateConfigAdapter;

    public final JsonAdapter appUpdateConfigAdapter;

    public final JsonAdapter booleanAdapter;

    /**
     * Looked up once on the first read that misses a key; racing threads find the same
     * constructor, so a double lookup does no harm.
     */
    public volatile Constructor cachedConstructor;

    public ConfigurationDtoJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        this.options = JsonReader.Options.of("utd", "u", "r", "a", "ala", "i");
        EmptySet annotations = EmptySet.INSTANCE;
        this.booleanAdapter = moshi.adapter(Boolean.class, annotations, "_upToDate");
        this.appUpdateConfigAdapter = moshi.adapter(AppUpdateConfigDto.class, annotations, "_appUpdateConfig");
        this.appRateConfigAdapter = moshi.adapter(AppRateConfigDto.class, annotations, "_appRateConfig");
        this.adPlacementsAdapter = moshi.adapter(Types.newParameterizedType(List.class, AdPlacementConfigDto.class), annotations, "_adPlacements");
        this.announcementAdapter = moshi.adapter(AnnouncementDto.class, annotations, "_appLaunchAnnouncement");
        this.appIntroConfigAdapter = moshi.adapter(AppIntroConfigDto.class, annotations, "_appIntroConfig");
    }

    @Override
    public final Object fromJson(JsonReader reader) {
        try {
            Intrinsics.checkNotNullParameter(reader, "reader");
            // Bits 0 to 5 track utd, u, r, a, ala and i, in that order.
            int mask = -1;
            reader.beginObject();
            Boolean upToDate = null;
            AppUpdateConfigDto appUpdateConfig = null;
            AppRateConfigDto appRateConfig = null;
            List<AdPlacementConfigDto> adPlacements = null;
            AnnouncementDto appLaunchAnnouncement = null;
            AppIntroConfigDto appIntroConfig = null;
            while (reader.hasNext()) {
                switch (reader.selectName(this.options)) {
                    case -1:
                        // An unknown key is skipped together with its whole value, even a nested
                        // object or array, and the mask stays unchanged.
                        reader.skipName();
                        reader.skipValue();
                        break;
                    case 0:
                        upToDate = (Boolean)this.booleanAdapter.fromJson(reader);
                        mask &= 0xFFFFFFFE;
                        break;
                    case 1:
                        // The nested adapter consumes the entire subtree. An error inside it
                        // leaves this method through the catch below, and no partial
                        // ConfigurationDto is returned.
                        appUpdateConfig = (AppUpdateConfigDto)this.appUpdateConfigAdapter.fromJson(reader);
                        mask &= 0xFFFFFFFD;
                        break;
                    case 2:
                        appRateConfig = (AppRateConfigDto)this.appRateConfigAdapter.fromJson(reader);
                        mask &= 0xFFFFFFFB;
                        break;
                    case 3:
                        // The unchecked cast holds because the adapter was requested for
                        // List<AdPlacementConfigDto> in the constructor.
                        adPlacements = (List<AdPlacementConfigDto>)this.adPlacementsAdapter.fromJson(reader);
                        mask &= 0xFFFFFFF7;
                        break;
                    case 4:
                        appLaunchAnnouncement = (AnnouncementDto)this.announcementAdapter.fromJson(reader);
                        mask &= 0xFFFFFFEF;
                        break;
                    case 5:
                        appIntroConfig = (AppIntroConfigDto)this.appIntroConfigAdapter.fromJson(reader);
                        mask &= 0xFFFFFFDF;
                        break;
                }
            }
            reader.endObject();
            // Every property was read: use the primary constructor; otherwise the synthetic one applies defaults for the bits still set.
            if (mask == -64) {
                ConfigurationDto configurationDto = new ConfigurationDto(upToDate, appUpdateConfig, appRateConfig, adPlacements, appLaunchAnnouncement, appIntroConfig);
                return configurationDto;
            }
            Constructor<ConfigurationDto> constructor = this.cachedConstructor;
            if (constructor == null) {
                // There are eight slots. Slot 3 is the raw List class because generic type
                // arguments are erased in constructor signatures, so List<AdPlacementConfigDto>
                // cannot be named here.
                Class[] parameterTypes = new Class[8];
                parameterTypes[0] = Boolean.class;
                parameterTypes[1] = AppUpdateConfigDto.class;
                parameterTypes[2] = AppRateConfigDto.class;
                parameterTypes[3] = List.class;
                parameterTypes[4] = AnnouncementDto.class;
                parameterTypes[5] = AppIntroConfigDto.class;
                parameterTypes[6] = int.class;
                parameterTypes[7] = Util.DEFAULT_CONSTRUCTOR_MARKER;
                constructor = ConfigurationDto.class.getDeclaredConstructor((Class[])parameterTypes);
                this.cachedConstructor = constructor;
                Intrinsics.checkNotNullExpressionValue(constructor, "also(...)");
            } 
            // Example: a payload with only "utd" and "u" clears bits 0 and 1, giving mask = -4.
            // Bits 2 to 5 then tell the constructor to default appRateConfig, adPlacements,
            // appLaunchAnnouncement and appIntroConfig.
            ConfigurationDto configurationDto = constructor.newInstance(new Object[] { upToDate, appUpdateConfig, appRateConfig, adPlacements, appLaunchAnnouncement, appIntroConfig, Integer.valueOf(mask), null });
            Intrinsics.checkNotNullExpressionValue(configurationDto, "newInstance(...)");
            return configurationDto;
        } catch (Throwable throwable) {
            // Reflection and reader exceptions are rethrown unchanged and undeclared.
            throw rethrow(throwable);
        } 
    }

    @Override
    public final void toJson(JsonWriter writer, Object value) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null value throws instead of producing JSON null.
        if (value != null) {
            writer.beginObject();
            writer.name("utd");
            Boolean upToDate = ((ConfigurationDto)value)._upToDate;
            this.booleanAdapter.toJson(writer, upToDate);
            writer.name("u");
            AppUpdateConfigDto appUpdateConfig = ((ConfigurationDto)value)._appUpdateConfig;
            // Each nested DTO is written through the same adapter that reads it, so the value
            // under "u" has the shape fromJson expects.
            this.appUpdateConfigAdapter.toJson(writer, appUpdateConfig);
            writer.name("r");
            AppRateConfigDto appRateConfig = ((ConfigurationDto)value)._appRateConfig;
            this.appRateConfigAdapter.toJson(writer, appRateConfig);
            writer.name("a");
            List<AdPlacementConfigDto> adPlacements = ((ConfigurationDto)value)._adPlacements;
            this.adPlacementsAdapter.toJson(writer, adPlacements);
            writer.name("ala");
            AnnouncementDto appLaunchAnnouncement = ((ConfigurationDto)value)._appLaunchAnnouncement;
            this.announcementAdapter.toJson(writer, appLaunchAnnouncement);
            writer.name("i");
            AppIntroConfigDto appIntroConfig = ((ConfigurationDto)value)._appIntroConfig;
            this.appIntroConfigAdapter.toJson(writer, appIntroConfig);
            writer.endObject();
        } else {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        } 
    }

    @Override
    public final String toString() {
        // 38 is 20 characters of "GeneratedJsonAdapter" plus 18 of "(ConfigurationDto)".
        StringBuilder stringBuilder = new StringBuilder(38);
        stringBuilder.append("GeneratedJsonAdapter");
        stringBuilder.append("(ConfigurationDto)");
        String result = stringBuilder.toString();
        Intrinsics.checkNotNullExpressionValue(result, "toString(...)");
        return result;
    }

    // Rethrows checked reflection exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
