/*
 * Takes the container's ObjectMapper, changes its settings in place, and exposes it through a
 * MappingJackson2HttpMessageConverter bean for HTTP bodies. The settings drop null fields, apply
 * the default time zone, ignore unknown input properties, include properties without a view, and
 * indent output. Because the injected mapper itself is mutated, every other bean holding it sees
 * the same settings.
 */
package org.rentanix.commons.spring.config;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.MapperFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;

import javax.annotation.PostConstruct;

import org.rentanix.commons.utilities.Dates;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.http.converter.json.MappingJackson2HttpMessageConverter;

@Configuration
public class JacksonConfiguration {
    final Logger logger = LoggerFactory.getLogger(getClass());

    @Autowired
    private ObjectMapper mapper;

    ObjectMapper objectMapper() {
        mapper.setSerializationInclusion(JsonInclude.Include.NON_NULL);
        mapper.setTimeZone(Dates.DEFAULT_TIME_ZONE);
        // Unknown JSON properties are skipped instead of failing deserialization.
        mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        // With a @JsonView active, properties that have no view annotation are still serialized.
        mapper.configure(MapperFeature.DEFAULT_VIEW_INCLUSION, true);
        mapper.configure(SerializationFeature.INDENT_OUTPUT, true);
        return mapper;
    }

    @Bean
    public MappingJackson2HttpMessageConverter mappingJackson2HttpMessageConverter() {
        MappingJackson2HttpMessageConverter mappingJackson2HttpMessageConverter = new MappingJackson2HttpMessageConverter();
        mappingJackson2HttpMessageConverter.setObjectMapper(objectMapper());
        return mappingJackson2HttpMessageConverter;
    }

    @PostConstruct
    public void postConstruct() {
        logger.info("MappingJackson2HttpMessageConverter updated and registered");
    }

}
