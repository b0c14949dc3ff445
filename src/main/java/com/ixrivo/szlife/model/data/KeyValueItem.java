/*
 * Simple name, value and description string triple. Every field starts null, and the setters store
 * whatever they are given, including null or empty strings, with no checks.
 */
package com.ixrivo.szlife.model.data;

public class KeyValueItem {
    private String value;
    private String name;
    private String description;

    public String getName() {
        return name;
    }

    public void setName(String name) {
            this.name = name;
        }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
            this.value = value;
        }
        public String getDescription() {
            return this.description;
        }
        
        public void setDescription(String description) {
            this.description = description;
        }
}
