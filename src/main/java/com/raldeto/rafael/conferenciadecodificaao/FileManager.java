package com.raldeto.rafael.conferenciadecodificaao;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

// Classe usada para gravar e ler os arquivos de dados do aplicativo
public class FileManager {

    // Gravar texto no arquivo, no fim dele (append) ou no lugar do que havia ///////////////////////
    public static void writeToFile(String data, File file, boolean append) {
        try (FileOutputStream out = new FileOutputStream(file, append)) {
            out.write(data.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    // Ler o arquivo inteiro; um arquivo que não existe é lido como vazio ///////////////////////////
    public static String readFromFile(File file) {
        try (Scanner s = new Scanner(file, "UTF-8")) {
            s.useDelimiter("\\A");
            return s.hasNext() ? s.next() : "";
        } catch (FileNotFoundException e) {
            return "";
        }
    }
}
