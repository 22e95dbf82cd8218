package com.ellenia.direto;

import java.util.HashMap;
import java.util.Map;

public final class BuildConfig {
    public static final Map<String,String> branchSlugs = new HashMap<String,String>(){{
        put("sushiraorecreio","recreio");
        put("sushiraonovaiguacu","novaiguacu");
        put("sushiraoilhadogovernador", "ilhadogovernador");
        put("sushiraograjau", "grajau");
        put("sushiraotijuca", "tijuca");
        put("sushiraonilopolis", "nilopolis");
        put("sushiraofreguesia", "freguesia");
        put("sushiraobarradatijuca", "barradatijuca");
        put("sushiraojardins", "jardins");
        put("sushiraoniteroi", "niteroi");
        put("sushiraobelohorizonte", "belohorizonte");
        put("sushiraocabofrio", "cabofrio");
        put("sushiraorealengo", "realengo");
        put("sushiraocopacabana", "copacabana");
        put("sushiraomadureira", "madureira");
        put("sushiraocentro", "centro");
        put("sushiraobrooklin", "brooklin");
        put("sushiraoperdizes", "perdizes");
        put("sushiraosantana", "santana");
        put("sushiraonovafriburgo", "novafriburgo");
        put("sushiraopetropolis", "petropolis");
        put("sushiraotaquara", "taquara");
        put("sushiraocachambi", "cachambi");
        put("sushiraocampos", "campos");
        put("sushiraomorumbi", "morumbi");
        put("sushiraovistaalegre", "vistaalegre");
        put("sushiraocampogrande", "campogrande");
    }};
}
