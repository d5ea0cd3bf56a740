/*
 * Describes one filter node: a name fixed at construction, plus a list of selectable string values
 * and a list of child filters, both null until set. FiltrateLayout shows the children when present
 * and the values otherwise.
 */
package com.zalvidor.appbase.ui.views.filtrate;

import java.util.List;

/**
 * 筛选项:名称、可选值或下级筛选项
 */
public class Filtration {

    private String name;
    private List<String> filtrations;
    private List<Filtration> filtrationChildrenList;

    public Filtration(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public List<String> getFiltrations() {
        return filtrations;
    }

    public void setFiltrations(List<String> filtrations) {
        this.filtrations = filtrations;
    }

    public List<Filtration> getFiltrationChildrenList() {
        return filtrationChildrenList;
    }

    public void setFiltrationChildrenList(List<Filtration> filtrationChildrenList) {
        this.filtrationChildrenList = filtrationChildrenList;
    }
}
