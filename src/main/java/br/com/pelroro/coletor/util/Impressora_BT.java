/*
 * Lets the user pick a Bluetooth printer from paired or discovered devices, or type its MAC
 * address. The connection is made through ImpressoraBTViewModel. On success, the MAC is saved to a
 * file and the app moves to the screen named by the moduloExecutor extra. deviceList and the
 * adapter's rows are always added to and cleared together, so a list position maps to its device.
 * On Android 12 and later, runtime Bluetooth permissions gate listing, scanning and name lookup. A
 * grant callback, or a successful enable-Bluetooth result, lists the paired devices again.
 */
package br.com.pelroro.coletor.util;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.lifecycle.ViewModelProvider;

import br.com.pelroro.coletor.databinding.ActivityImpressoraBtBinding;
import br.com.pelroro.coletor.features.menus.menuimpressao.MenuImpressao;
import br.com.pelroro.coletor.operacoes.movimentar.lote.lote.MovimentarLote;
import br.com.pelroro.coletor.operacoes.movimentar.ressuprimento.ressuprimento.Ressuprimento;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Set;

/**
 * Tela de conexão da impressora Bluetooth.
 */
public class Impressora_BT extends AppCompatActivity {

    /**
     * The last printer MAC is kept as the first line of a file under the external storage root.
     */
    private static final String DIR = Environment.getExternalStorageDirectory().getAbsolutePath() + "/temp";
    private static final String FILE_NAME = DIR + "/BTPrinter";
    /**
     * These request codes are matched in onActivityResult and onRequestPermissionsResult.
     */
    private static final int REQUEST_ENABLE_BT = 2;
    private static final int PERMISSION_REQUEST_CODE = 101;

    private ActivityImpressoraBtBinding binding;
    private ImpressoraBTViewModel viewModel;

    private BluetoothAdapter mBluetoothAdapter;
    private ArrayAdapter<String> adapter;
    private ArrayList<BluetoothDevice> deviceList;

    // Parâmetros de navegação
    private String moduloExecutor = "";
    /**
     * These defaults stay in place when the launching Intent lacks the extra; sistemaColetor is
     * passed on unchanged to the next screen.
     */
    private String pendencia = "";
    private String acls = "";
    private String sistemaColetor = "0";

    // Receiver para Busca de Dispositivos
    private final BroadcastReceiver searchFinishReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // This receiver is registered for ACTION_DISCOVERY_FINISHED and only shows a short
            // message.
            UiUtils.msgCurta(Impressora_BT.this, "Busca finalizada.");
        }
    };

    private final BroadcastReceiver discoveryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                // Each ACTION_FOUND broadcast carries one device; if a device is reported again,
                // adicionarNaLista ignores it.
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                if (device != null) {
                    // The empty suffix marks discovered devices; paired ones get "[Pareada]".
                    adicionarNaLista(device, "");
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityImpressoraBtBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }

        // Inicializa ViewModel
        viewModel = new ViewModelProvider(this).get(ImpressoraBTViewModel.class);

        // Recupera parâmetros
        recuperarExtras();

        // setupUI must come before setupBluetooth, because listing paired devices fills the
        // adapter and deviceList that setupUI creates.
        setupUI();
        setupBluetooth();
        setupObservers();

        // Carrega última impressora usada
        carregarConfiguracaoSalva();
    }

    private void recuperarExtras() {
        Intent intent = getIntent();
        // Serializable extras are turned into text with String.valueOf, so a null value becomes
        // the text "null".
        if (intent.hasExtra("moduloExecutor"))
            moduloExecutor = String.valueOf(intent.getSerializableExtra("moduloExecutor"));
        if (intent.hasExtra("pendencia"))
            pendencia = String.valueOf(intent.getSerializableExtra("pendencia"));
        if (intent.hasExtra("acls"))
            acls = String.valueOf(intent.getSerializableExtra("acls"));
        if (intent.hasExtra("sSistemaColetor"))
            sistemaColetor = intent.getStringExtra("sSistemaColetor");
    }

    private void setupUI() {
        UiUtils.configurarRodape(this);

        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        binding.ListView01.setAdapter(adapter);
        deviceList = new ArrayList<>();

        // Ação do botão Buscar
        binding.ButtonSearchBT.setOnClickListener(v -> iniciarBusca());

        // Ação do botão Conectar (Manual por MAC)
        binding.ButtonConnectBT.setOnClickListener(v -> {
            String mac = binding.EditTextAddressBT.getText().toString().trim();
            if (!mac.isEmpty() && mBluetoothAdapter != null) {
                try {
                    // getRemoteDevice rejects a badly formed address with
                    // IllegalArgumentException. For example, "00:11:22:AA:BB:CC" is accepted,
                    // while "0011" or a lowercase address is not.
                    BluetoothDevice device = mBluetoothAdapter.getRemoteDevice(mac);
                    viewModel.conectarDispositivo(device);
                } catch (IllegalArgumentException e) {
                    UiUtils.showError(this, "Endereço MAC inválido.");
                }
            } else {
                UiUtils.showError(this, "Informe o endereço MAC.");
            }
        });

        // Ação de clique na lista
        binding.ListView01.setOnItemClickListener((parent, view, position, id) -> {
            // Positions line up with deviceList because both are filled by adicionarNaLista and
            // cleared together in iniciarBusca.
            if (position < deviceList.size()) {
                BluetoothDevice device = deviceList.get(position);
                binding.EditTextAddressBT.setText(device.getAddress()); // Preenche o campo
                viewModel.conectarDispositivo(device); // Conecta direto
            }
        });
    }

    private void setupObservers() {
        // While a connect or disconnect is running, both buttons are disabled, so a second
        // connection cannot be queued from the UI.
        viewModel.getIsLoading().observe(this, loading -> {
            binding.loadingLayout.setVisibility(loading ? View.VISIBLE : View.GONE);
            binding.ButtonConnectBT.setEnabled(!loading);
            binding.ButtonSearchBT.setEnabled(!loading);
        });

        viewModel.getErrorMessage().observe(this, error -> {
            UiUtils.showError(this, error);
        });

        // This runs only after the ViewModel has posted the MAC: it saves the MAC, shows a message
        // and leaves the screen.
        viewModel.getConnectionSuccess().observe(this, macAddress -> {
            salvarConfiguracao(macAddress);
            UiUtils.msgCurta(this, "Conectado com sucesso!");
            navegarParaProximaTela();
        });
    }

    private void navegarParaProximaTela() {
        Intent intent = null;

        // Only "menuImprimir", "ressuprimento" and "moverlote" lead anywhere; any other value
        // shows an error and keeps the user here. Only the two operation screens get temImpressora
        // "1", and only the print menu gets acls.
        if (moduloExecutor.equals("menuImprimir")) {
            intent = new Intent(this, MenuImpressao.class);
            intent.putExtra("acls", acls);
        } else if (moduloExecutor.equals("ressuprimento")) {
            intent = new Intent(this, Ressuprimento.class);
            intent.putExtra("temImpressora", "1");
            intent.putExtra("pendencia", pendencia);
        } else if (moduloExecutor.equals("moverlote")) {
            intent = new Intent(this, MovimentarLote.class);
            intent.putExtra("temImpressora", "1");
        }

        if (intent != null) {
            intent.putExtra("sSistemaColetor", sistemaColetor);
            // If the target activity is already in the back stack, CLEAR_TOP removes the
            // activities above it. SINGLE_TOP then hands the Intent to the existing instance
            // instead of creating a new one.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            // Finishing here keeps Back from returning to this screen.
            finish();
        } else {
            UiUtils.showError(this, "Módulo de destino desconhecido.");
        }
    }

    // -------------------- BLUETOOTH LOGIC --------------------

    private void setupBluetooth() {
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // getDefaultAdapter returns null on hardware without Bluetooth. The early return also
        // skips registering the receivers, which onDestroy has to tolerate.
        if (mBluetoothAdapter == null) {
            UiUtils.showError(this, "Dispositivo não suporta Bluetooth");
            return;
        }

        if (!mBluetoothAdapter.isEnabled()) {
            // If permissions are missing, the request is made here and enabling is not asked for;
            // the grant callback only lists paired devices.
            if (verificarPermissoes()) {
                Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && ActivityCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED)
                    return;
                // The user's answer arrives in onActivityResult with REQUEST_ENABLE_BT.
                startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);
            }
        } else {
            listarDispositivosPareados();
        }

        // Registra Receivers
        IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
        // The receivers are registered even while Bluetooth is off, so a search started after it
        // is turned on still reports devices.
        registerReceiver(discoveryReceiver, filter);
        registerReceiver(searchFinishReceiver, new IntentFilter(BluetoothAdapter.ACTION_DISCOVERY_FINISHED));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Bluetooth turned on by the user: the paired devices can be listed now.
        if (requestCode == REQUEST_ENABLE_BT && resultCode == RESULT_OK)
            listarDispositivosPareados();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Both granted only: listing checks the permissions again and would ask once more.
        if (requestCode == PERMISSION_REQUEST_CODE && grantResults.length == 2
                && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED)
            listarDispositivosPareados();
    }

    /**
     * Before Android 12 this always returns true. From Android 12 on, it returns true only if both
     * CONNECT and SCAN are granted; otherwise it fires the request and returns false, and the
     * caller stops. After a grant, a search must be started again by the user.
     */
    private boolean verificarPermissoes() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED ||
                    ActivityCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_SCAN) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN},
                        PERMISSION_REQUEST_CODE);
                return false;
            }
        }
        return true;
    }

    private void listarDispositivosPareados() {
        if (!verificarPermissoes()) return;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && ActivityCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED)
            return;

        // Paired devices may already be in the list, for example after both the enable result and
        // the permission grant. adicionarNaLista skips them, so no duplicate rows appear.
        Set<BluetoothDevice> pairedDevices = mBluetoothAdapter.getBondedDevices();
        if (pairedDevices.size() > 0) {
            for (BluetoothDevice device : pairedDevices) {
                adicionarNaLista(device, "[Pareada]");
            }
        }
    }

    private void iniciarBusca() {
        if (!verificarPermissoes()) return;

        // The list and the device array are cleared together, and paired devices are re-added
        // first, so they stay at the top above newly found ones.
        adapter.clear();
        deviceList.clear();
        listarDispositivosPareados();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && ActivityCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_SCAN) != PackageManager.PERMISSION_GRANTED)
            return;

        if (mBluetoothAdapter.isDiscovering() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S &&
                ActivityCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_SCAN) != PackageManager.PERMISSION_GRANTED)
            return;

        // Any discovery still running is cancelled before a new one starts. Found devices then
        // arrive through discoveryReceiver, and the end of the search through
        // searchFinishReceiver.
        mBluetoothAdapter.cancelDiscovery();
        // Chama startDiscovery somente se tiver a permissão de busca
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && ActivityCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_SCAN) != PackageManager.PERMISSION_GRANTED)
            return;

        mBluetoothAdapter.startDiscovery();
        UiUtils.msgCurta(this, "Buscando dispositivos...");
    }

    private void adicionarNaLista(BluetoothDevice device, String sufixo) {
        // BluetoothDevice equality compares addresses, so the same device reported twice adds one
        // row only.
        if (!deviceList.contains(device)) {
            deviceList.add(device);

            String nome = "Desconhecido";
            try {
                // The name is read before Android 12, or later only with CONNECT granted;
                // otherwise the row keeps "Desconhecido". A null name becomes "Dispositivo Sem
                // Nome".
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED || Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                    nome = device.getName();
                    if (nome == null)
                        nome = "Dispositivo Sem Nome";
                }
            } catch (Exception ignored) {
            }

            // A row looks like "Printer\n[00:11:22:AA:BB:CC] [Pareada]", with one row per
            // deviceList entry at the same position.
            adapter.add(nome + "\n[" + device.getAddress() + "] " + sufixo);
        }
    }

    // -------------------- PERSISTÊNCIA --------------------

    private void carregarConfiguracaoSalva() {
        try {
            File file = new File(FILE_NAME);
            if (file.exists()) {
                BufferedReader br = new BufferedReader(new FileReader(file));
                // Only the first line is read, and it is just placed in the field; no connection
                // is made automatically.
                String line = br.readLine();
                if (line != null)
                    binding.EditTextAddressBT.setText(line);
                br.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void salvarConfiguracao(String mac) {
        try {
            File dir = new File(DIR);
            // The result of mkdirs is not checked; if the folder is still missing, FileWriter
            // throws an IOException, which the catch logs.
            if (!dir.exists())
                dir.mkdirs();

            // FileWriter overwrites the file, so it only ever holds the most recent MAC.
            BufferedWriter bw = new BufferedWriter(new FileWriter(FILE_NAME));
            bw.write(mac);
            bw.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // unregisterReceiver throws if a receiver was never registered, as when setupBluetooth
            // returned early. The catch absorbs that case.
            unregisterReceiver(discoveryReceiver);
            unregisterReceiver(searchFinishReceiver);
        } catch (Exception ignored) {
        }
    }
}
